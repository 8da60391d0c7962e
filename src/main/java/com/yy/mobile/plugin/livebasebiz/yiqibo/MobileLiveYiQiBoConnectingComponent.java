package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs;
import com.duowan.mobile.livebasebiz.feedback.FeedbackDialogListener;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.duowan.mobile.livebasebiz.utils.DialogUtil;
import com.duowan.mobile.livebasebiz.utils.StringUtil;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.livebizwrapper.transchannellianmai.TransChannelLianMaiCancelType;
import com.yy.mobile.memoryrecycle.views.YYButton;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MobileLiveYiQiBoConnectingComponent extends PopupComponent implements EventCompat {


    public final static String ENTER_TYPE = "ENTER_TYPE";
    private static final String TAG = "MobileLiveYiQiBoConnectingComponent";
    private static final int DEFAULT_COUNT_DOWN_TIME = 15;
    private View mRootView;
    private View connectingContainer;
    private YYButton cancelBtn;
    private CircleImageView myIcon;
    private CircleImageView targetIcon;
    private CircleImageView refuseIcon;

    private YYImageView connectingAnim;
    private YYTextView countDownTextView;
    private YYTextView targetNameTextView;
    private YYTextView firstTextView;
    private YYTextView secondTextView;
    private long targetUid;
    private long targetTopCid;
    private long targetSubCid;
    private String targetLogoUrl = "";
    private String targetName = "";

    private int mCountdownTime;
    private Disposable mCountdownDisposable;
    private boolean isConnectingOver = false;
    private String reason;


    private int enterType = 0; //0 发起连接 1对方拒绝 2超时无应答 3已经连麦了



    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, 16973838);
        if (getArguments() != null) {
            enterType = getArguments().getInt(ENTER_TYPE, 0);
            targetName = getArguments().getString("TRANS_TARGET_NAME","");
            targetLogoUrl = getArguments().getString("TRANS_TARGET_LOGO_URL","");
            MLog.info(TAG, "onCreate  getArgument enterType = " + enterType + " targetName = " + targetName + " targetLogoUrl = " + targetLogoUrl );
            if (enterType == 0) {
                targetUid = getArguments().getLong("TRANS_TARGET_UID");
                targetTopCid = getArguments().getLong("TRANS_TARGET_TOPCID");
                targetSubCid = getArguments().getLong("TRANS_TARGET_SUBCID");
                mCountdownTime = getArguments().getInt("TRANS_TARGET_COUNT_DOWN_TIME", DEFAULT_COUNT_DOWN_TIME);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreateView");
        }
        mRootView = inflater.inflate(R.layout.mobile_live_yiqibo_connecting, container, false);

        connectingContainer = mRootView.findViewById(R.id.yiqibo_connecting_container);
        connectingAnim = (YYImageView) mRootView.findViewById(R.id.yiqibo_connecting_anim);
        targetNameTextView = mRootView.findViewById(R.id.yiqibo_connecting_target_name);
        targetNameTextView.setText(StringUtil.shortString(targetName, 20));
        countDownTextView = mRootView.findViewById(R.id.yiqibo_connecting_countdown);
        firstTextView = mRootView.findViewById(R.id.yiqibo_text_first);
        secondTextView = mRootView.findViewById(R.id.yiqibo_text_second);

        countDownTextView.setText(String.valueOf(mCountdownTime));

        myIcon = mRootView.findViewById(R.id.yiqibo_connecting_my_icon);
        targetIcon = mRootView.findViewById(R.id.yiqibo_connecting_his_icon);
        refuseIcon = mRootView.findViewById(R.id.yiqibo_connecting_refuse_icon);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_portrait);
        if (CoreFactory.getCore(IUserCore.class) != null) {
            UserInfo loginUser = CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (loginUser != null) {
                Glide.with(getActivity())
                        .load(FaceHelperFactory.getFriendHeadUrl(loginUser.iconUrl, loginUser.iconIndex))
                        .apply(requestOptions)
                        .into(myIcon);
            }
        }

        Glide.with(getActivity()).load(targetLogoUrl).apply(requestOptions).into(targetIcon);
        Glide.with(getActivity()).load(targetLogoUrl).apply(requestOptions).into(refuseIcon);

        cancelBtn = mRootView.findViewById(R.id.yiqibo_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelByHand();
            }
        });
        if (enterType == 0) {
            startConnectingAnim();
            startCountDown();
        } else if (enterType == 1 || enterType == 2) {
            isConnectingOver = true;
            onReceiveTransLianMaiRefusePush(-1, -1, -1, "");
        } else if (enterType == 3) {
            isConnectingOver = true;
            startConnectingAnim();
            changeToRefuseLayout();
        }

        return mRootView;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreateDialog");
        }

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        boolean isLandspace = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (isLandspace) {
            dialog.getWindow().setGravity(Gravity.RIGHT);
            dialog.getWindow().setLayout((int) ResolutionUtils.convertDpToPixel(375, getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    (int) ResolutionUtils.convertDpToPixel(290, getContext()));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onDismiss");
        }
        super.onDismiss(dialog);
        releaseDisposable(mCountdownDisposable);
        if (!isConnectingOver) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onDismiss connecting over = false");
            }
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0020");
            RxBus.getDefault().post(new ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs());

        }
    }

    private void startConnectingAnim() {
        if (connectingAnim != null) {
            connectingAnim.setVisibility(View.VISIBLE);
            Drawable anim = connectingAnim.getDrawable();
            if (anim != null && anim instanceof AnimationDrawable) {
                ((AnimationDrawable) anim).setOneShot(false);
                anim.setVisible(true, true);
                ((AnimationDrawable) anim).start();
            }
        }
    }

    private void releaseDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void startCountDown() {
        isConnectingOver = false;
        releaseDisposable(mCountdownDisposable);
        mCountdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        MLog.info(TAG, "onTimeCountdown %d", mCountdownTime - aLong);

                        if (aLong <= mCountdownTime) {
                            countDownTextView.setText(String.valueOf(mCountdownTime - aLong));
                        } else {
                            onTimeOut();
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    void cancelByHand() {
        MLog.info(TAG, "cancel by hand");
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0019");
        isConnectingOver = true;
        YiQiBoUtil.INSTANCE.showYiQiBoInviteComponent(YiQiBoUtil.INSTANCE.getIsFromPluginCenterEntry(getArguments()));
        releaseDisposable(mCountdownDisposable);
        CoreFactory.getCore(ITransChannelLianMaiCore.class).cancelTransChannelLianMai(targetUid, targetTopCid, targetSubCid, TransChannelLianMaiCancelType.MANUAL_CANCEL);
        hide();
    }

    void onTimeOut() {
        MLog.info(TAG, "onTimeOut");
        enterType = 2;
        isConnectingOver = true;
        releaseDisposable(mCountdownDisposable);
        changeToRefuseLayout();
        CoreFactory.getCore(ITransChannelLianMaiCore.class).cancelTransChannelLianMai(targetUid, targetTopCid, targetSubCid);
    }

    void changeToRefuseLayout() {

        if (enterType == 2) {
            refuseIcon.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo().logoUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.default_portrait))
                    .into(refuseIcon);
            countDownTextView.setVisibility(View.GONE);
            connectingContainer.setVisibility(View.GONE);
            firstTextView.setVisibility(View.GONE);
            targetNameTextView.setText(StringUtil.shortString(CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo().name, 20));
            secondTextView.setText(" 无应答，请稍后再试");
            cancelBtn.setBackgroundResource(R.drawable.yiqibo_invite_btn_selector);
            cancelBtn.setText("邀请其他主播");
            cancelBtn.setTextColor(Color.parseColor("#1d1d1d"));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiQiBoUtil.INSTANCE.showYiQiBoInviteComponent(YiQiBoUtil.INSTANCE.getIsFromPluginCenterEntry(getArguments()));
                    hide();
                }
            });

        } else if (enterType == 1) {
            ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo info = CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo();

            refuseIcon.setVisibility(View.VISIBLE);
            countDownTextView.setVisibility(View.GONE);
            connectingContainer.setVisibility(View.GONE);
            firstTextView.setVisibility(View.GONE);
            if (StringUtils.isEmpty(targetNameTextView.getText().toString())) {
                if (info != null && !StringUtils.isEmpty(info.name)) {
                    targetNameTextView.setText(StringUtil.shortString(info.name, 20));
                } else {
                    targetNameTextView.setText("对方");
                }
            }
            if (StringUtils.isEmpty(targetLogoUrl) && info != null && !StringUtils.isEmpty(info.logoUrl)) {
                Glide.with(getActivity())
                        .load(info.logoUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.default_portrait))
                        .into(refuseIcon);
            }
            if (StringUtils.isEmpty(reason)) {
                secondTextView.setText(" 拒绝了你的邀请");
            } else {
                secondTextView.setText(" 正在进行" + reason + "，无法接受邀请");
            }
            cancelBtn.setBackgroundResource(R.drawable.yiqibo_invite_btn_selector);
            cancelBtn.setText("邀请其他主播");
            cancelBtn.setTextColor(Color.parseColor("#1d1d1d"));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiQiBoUtil.INSTANCE.showYiQiBoInviteComponent(YiQiBoUtil.INSTANCE.getIsFromPluginCenterEntry(getArguments()));
                    hide();
                }
            });

        } else if (enterType == 3) {
            if (CoreFactory.getCore(IUserCore.class) != null) {
                UserInfo loginUser = CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo();
                if (loginUser != null) {
                    Glide.with(getActivity())
                            .load(FaceHelperFactory.getFriendHeadUrl(loginUser.iconUrl, loginUser.iconIndex))
                            .apply(new RequestOptions().placeholder(R.drawable.default_portrait))
                            .into(myIcon);
                }
            }
            countDownTextView.setVisibility(View.GONE);
            connectingContainer.setVisibility(View.VISIBLE);
            refuseIcon.setVisibility(View.GONE);
            firstTextView.setVisibility(View.VISIBLE);
            firstTextView.setText("正在与 ");
            secondTextView.setText(" 一起播");
            cancelBtn.setText("结束");
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTerminateYiQiBoDialog();
                    hide();
                }
            });
            ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo connectingInfo = CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo();
            if (connectingInfo != null && !StringUtils.isEmpty(connectingInfo.logoUrl) && !StringUtils.isEmpty(connectingInfo.name)) {

                Glide.with(getActivity()).load(connectingInfo.logoUrl).apply(new RequestOptions().placeholder(R.drawable.default_portrait)).into(targetIcon);
                targetNameTextView.setText(StringUtil.shortString(connectingInfo.name, 20));
            } else if (connectingInfo != null) {
                // name or logo missing: fetch the target's profile, handled in onRequestDetailUserInfo
                targetUid = connectingInfo.uid.longValue();
                MLog.debug(TAG, "requestDetailUserInfo " + "uid: " + targetUid);
                if (CoreFactory.getCore(IUserCore.class) != null) {
                    CoreFactory.getCore(IUserCore.class).requestDetailUserInfo(targetUid, true);
                }
            } else {
                hide();
            }
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs detailUserInfo_eventArgs) {
        long userId = detailUserInfo_eventArgs.getUserId();
        UserInfo userInfo = detailUserInfo_eventArgs.getInfo();
        detailUserInfo_eventArgs.getIsLocalData();
        detailUserInfo_eventArgs.getError();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestDetailUserInfo userId=%d,info.uid=%d,targetUid=%d", userId, userInfo.userId, targetUid);
        }
        if (userId == targetUid) {
            userInfo.iconUrl = FaceHelperFactory.getFriendHeadUrl(userInfo.iconUrl, userInfo.iconIndex);
            ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo connectingInfo = CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo();
            connectingInfo.name = userInfo.nickName;
            connectingInfo.logoUrl = userInfo.iconUrl;
            CoreFactory.getCore(ITransChannelLianMaiCore.class).setConnectingInfo(connectingInfo);
            Glide.with(getActivity()).load(userInfo.iconUrl).apply(new RequestOptions().placeholder(R.drawable.default_portrait)).into(targetIcon);
            targetNameTextView.setText(StringUtil.shortString(userInfo.nickName, 20));
        }
    }

    @BusEvent
    public void onReceiveTransLianMaiRefusePush(ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs receiveTransLianMaiRefusePush_eventArgs) {
        long targetUid = receiveTransLianMaiRefusePush_eventArgs.getTargetUid();
        long targetTopCid = receiveTransLianMaiRefusePush_eventArgs.getTargetTopCid();
        long targetSubCid = receiveTransLianMaiRefusePush_eventArgs.getTargetSubCid();
        String refuseReason = receiveTransLianMaiRefusePush_eventArgs.getRefuseReason();
        onReceiveTransLianMaiRefusePush(targetUid, targetTopCid, targetSubCid, refuseReason);
    }

    public void onReceiveTransLianMaiRefusePush(long targetUid, long targetTopCid, long targetSubCid, String refuseReason) {
        MLog.info(TAG, "onReceiveTransLianMaiRefusePush : targetUid=" + targetUid + " , targetTopCid=" + targetTopCid + " , targetSubCid=" + targetSubCid + " , refuseReason=" + refuseReason);
        isConnectingOver = true;
        releaseDisposable(mCountdownDisposable);
        if (targetUid == -1 || targetUid == 0) {
            CoreFactory.getCore(ITransChannelLianMaiCore.class).cancelCurrentTransChannelLianMai(TransChannelLianMaiCancelType.MANUAL_CANCEL);
        } else {
            enterType = 1;
            reason = refuseReason;
        }
        changeToRefuseLayout();
    }

    @BusEvent
    public void onTargetAcceptTransLianMai(ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs receiveTransLianMaiFinishPush_eventArgs) {
        MLog.info(TAG, "onTargetAcceptTransLianMai");
        isConnectingOver = true;
        hide();
    }

    private void showTerminateYiQiBoDialog() {
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0024");
        String title = "确认断开“一起播”？";
        DialogUtil.INSTANCE.showFeedbackContentMessageOkCancelDialogWithTitle("", title, "断开连接", "取消", false, false, new OkCancelDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                CoreFactory.getCore(ITransChannelLianMaiCore.class).cancelCurrentTransChannelLianMai(TransChannelLianMaiCancelType.EXIT_CANCEL);
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 200);
            }
        }, false, new FeedbackDialogListener() {
            @Override
            public void gotoFeedbackServerCenter() {
            }
        }, false);
    }

    @BusEvent
    public void onReceiveTransLianMaiCancelPush(ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs eventArgs) {
        long targetUid = eventArgs.getTargetUid();
        long targetTopCid = eventArgs.getTargetTopCid();
        long targetSubCid = eventArgs.getTargetSubCid();
        MLog.info(TAG, "onReceiveTransLianMaiCancelPush : targetUid=" + targetUid + " , targetTopCid=" + targetTopCid + " , targetSubCid=" + targetSubCid);
        hide();
    }

    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new MobileLiveYiQiBoConnectingComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
