/*
 * Shows the popup where the user answers a joint-broadcast invitation from the user given by the
 * target uid, top channel id and sub channel id in the arguments. onCreate reads those arguments,
 * and onCreateDialog sizes the window by orientation. onCreateView wires the accept and refuse
 * buttons, fills in the inviter's name and avatar, and starts a per-second countdown that cancels
 * the invitation when it runs out. Accepting, refusing, a cancel push and the countdown's end each
 * set isConnectingOver, report to ITransChannelLianMaiCore and hide the popup. onDismiss posts a
 * dismiss event only when none of these ran first.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.duowan.mobile.livebasebiz.utils.StringUtil;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.memoryrecycle.views.YYButton;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onNotifyStopCurrentLive_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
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

/**
 * 描述: 一起播，对方开启播后，接受一起邀请
 */
public class MobileLiveYiQiBoAcceptComponent extends PopupComponent implements EventCompat {

    /*************************** PRIVATE STATIC PROPERTIES ***************************/
    private static final String TAG = "MobileLiveYiQiBoAcceptComponent";
    /**
     * Seconds the user has to answer. It is also the upper bound used to check the remaining time
     * computed in onCreateView.
     */
    private static final int DEFAULT_COUNT_DOWN_TIME = 15;

    /*************************** PRIVATE PROPERTIES ***************************/
    private View mRootView;
    private YYTextView targetNameTextView;
    private YYTextView acceptInvitationView;
    private CircleImageView targetIconImageView; // 对方头像
    private YYButton acceptBtn; // 接受按钮
    private YYButton refuseBtn; // 拒绝按钮

    /**
     * These three identify the inviter and are passed unchanged to accept, refuse and cancel in
     * the core. targetUid also filters the user-detail responses.
     */
    private long targetUid;
    private long targetTopCid;
    private long targetSubCid;

    private UserInfo targetUserInfo; // 对方用户信息

    /**
     * Read on every countdown tick, so the label and the moment of cancelling both follow its
     * current value.
     */
    private int mCountDownTime = DEFAULT_COUNT_DOWN_TIME; // 倒计时

    private Disposable mCountdownDisposable; // 倒计时

    /**
     * Set before each hide() that follows an explicit outcome, so onDismiss can tell those apart
     * from any other dismissal. onDismiss resets it to false.
     */
    private boolean isConnectingOver = false; // 邀请是否已经结束。

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is applied before super.onCreate, so it is in place when the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, 16973838);

        if (getArguments() != null) {
            targetUid = getArguments().getLong("TRANS_TARGET_UID");
            targetTopCid = getArguments().getLong("TRANS_TARGET_TOPCID");
            targetSubCid = getArguments().getLong("TRANS_TARGET_SUBCID");

            // A missing key falls back to 15 seconds. The getLong calls above return 0 for missing
            // keys.
            mCountDownTime = getArguments().getInt("TRANS_TARGET_COUNT_DOWN_TIME", DEFAULT_COUNT_DOWN_TIME); // 倒计时时间
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView");

        mRootView = inflater.inflate(R.layout.mobile_live_yiqibo_accept, container, false);

        targetNameTextView = (YYTextView) mRootView.findViewById(R.id.yiqibo_accept_target_name);
        acceptInvitationView = (YYTextView) mRootView.findViewById(R.id.yiqibo_accept_invitation_text);
        targetIconImageView = (CircleImageView) mRootView.findViewById(R.id.yiqibo_accepting_target_icon);
        acceptBtn = (YYButton)mRootView.findViewById(R.id.yiqibo_accept_btn);
        refuseBtn = (YYButton)mRootView.findViewById(R.id.yiqibo_refuse_btn);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "acceptBtn clicked");

                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "51036", "0022");

                // Marked over before hide(), so the dismissal that follows does not post the
                // dismiss event.
                isConnectingOver = true;

                // Accepting posts a stop-current-live event and then reports acceptance to the
                // core. Refusing, below, only reports to the core.
                RxBus.getDefault().post(new IMobileLiveClient_onNotifyStopCurrentLive_EventArgs());

                CoreFactory.getCore(ITransChannelLianMaiCore.class).acceptTransChannelLianMai(targetUid, targetTopCid, targetSubCid);

                hide();
            }
        });
        // The first label uses the countdown from the arguments. The first countdown tick
        // overwrites it with the value recomputed further down.
        refuseBtn.setText("拒绝（" + mCountDownTime + "s）");
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "refuseBtn clicked");

                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "51036", "0021");

                isConnectingOver = true;

                CoreFactory.getCore(ITransChannelLianMaiCore.class).refuseTransChannelLianMai(targetUid, targetTopCid, targetSubCid);

                hide();
            }
        });

        // 更新对方用户信息
        ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo anchorInfo = CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo();
        // The core's cached connecting info is used only when both logo and name are non-empty.
        // Otherwise a detail request is sent, and the result arrives later through
        // onRequestDetailUserInfo.
        if (anchorInfo != null && !StringUtils.isEmpty(anchorInfo.logoUrl) && !StringUtils.isEmpty(anchorInfo.name)) {
            Glide.with(getActivity())
                    .load(anchorInfo.logoUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_portrait)) // 设置占位图
                    .into(targetIconImageView);
            // Names from the cached info are cut to 20 characters, while updateUI cuts names to
            // 15.
            targetNameTextView.setText(StringUtil.shortString(anchorInfo.name, 20));
        } else {
            if (CoreFactory.getCore(IUserCore.class) != null) {
                CoreFactory.getCore(IUserCore.class).requestDetailUserInfo(targetUid, true);
            }
        }

        // 拦截返回键，不取消
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                MLog.info(TAG, "onKey:" + event);
                // Returning true for the back key consumes it, so back cannot close the popup.
                // Every other key returns false and is handled normally.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // 倒计时
        mCountDownTime = DEFAULT_COUNT_DOWN_TIME - (int) ((System.currentTimeMillis() - CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingTime()) / 1000);
        // A result of 0 or less, or above 15 (a connecting time later than now), falls back to a
        // full 15 seconds. Both branches start the countdown.
        if (mCountDownTime > 0 && mCountDownTime <= DEFAULT_COUNT_DOWN_TIME) {
            startCountDown();
        } else {
            mCountDownTime = DEFAULT_COUNT_DOWN_TIME;
            startCountDown();
        }

        // 表明已经消费了邀请推送
        CoreFactory.getCore(ITransChannelLianMaiCore.class).setReqPushConsumed(true);

        return mRootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        boolean isLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        // Outside touches cannot close the popup, in line with the back-key handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // A transparent background with dimming cleared keeps the content behind the popup fully
        // visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // In landscape the popup is a right-side panel, 375 dp wide and full height. In portrait
        // it is a bottom panel, full width and 290 dp high.
        if (isLandscape) {
            dialog.getWindow().setGravity(Gravity.RIGHT);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimationRightSlide);
            dialog.getWindow().setLayout(
                    (int) ResolutionUtils.convertDpToPixel(375, getContext()),
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        } else {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ResolutionUtils.convertDpToPixel(290, getContext())
            );
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The countdown stops first, so no later tick can call onCancel after the popup has gone.
        releaseDisposable(mCountdownDisposable);

        // Any dismissal not preceded by accept, refuse, onRefuse or onCancel is announced on the
        // bus as the user cancelling.
        if (!isConnectingOver) { // 被动关闭，表示的是取消邀请。
            MLog.info(TAG, "post onYiQiBoAcceptingComponentDismiss");
            RxBus.getDefault().post(new ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs());
        }

        // Reset, so a later showing of this same instance starts undecided.
        isConnectingOver = false;
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs) {
        long userId = busEventArgs.getUserId();
        UserInfo info = busEventArgs.getInfo();
        busEventArgs.getIsLocalData();
        busEventArgs.getError();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestDetailUserInfo userId=%d,info.uid=%d,targetUid=%d", userId, info.userId, targetUid);
        }

        // Responses for other users are ignored; only the inviter's details update this popup.
        if (userId == targetUid) {
            targetUserInfo = info;

            // The received UserInfo's iconUrl is replaced, in place, by the URL that
            // FaceHelperFactory builds from it and iconIndex.
            targetUserInfo.iconUrl = FaceHelperFactory.getFriendHeadUrl(targetUserInfo.iconUrl, targetUserInfo.iconIndex);

            ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo anchorInfo = CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo();
            // Copies the avatar and nickname into the core's connecting info, so a later
            // onCreateView can use them without sending another request.
            if (anchorInfo != null) {
                anchorInfo.logoUrl = targetUserInfo.iconUrl;
                anchorInfo.name = info.nickName;
                CoreFactory.getCore(ITransChannelLianMaiCore.class).setConnectingInfo(anchorInfo);
            }

            // 更新UI
            updateUI();
        }
    }

    /**
     * For the name it prefers reserve1, then nickName, each cut to 15 characters, and shows the
     * invitation text only when one of them is non-empty. For the avatar it uses iconUrl_144_144
     * when present, otherwise iconUrl. It does nothing until user details have arrived.
     */
    private void updateUI() {
        if (targetUserInfo != null) {
            if (!StringUtils.isEmpty(targetUserInfo.reserve1)) {
                targetNameTextView.setText(StringUtil.shortString(targetUserInfo.reserve1, 15));
                acceptInvitationView.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(targetUserInfo.nickName)) {
                targetNameTextView.setText(StringUtil.shortString(targetUserInfo.nickName, 15));
                acceptInvitationView.setVisibility(View.VISIBLE);
            }

            String logoURL = targetUserInfo.iconUrl;
            if (!StringUtils.isEmpty(targetUserInfo.iconUrl_144_144)) {
                logoURL = targetUserInfo.iconUrl_144_144;
            }
            Glide.with(getActivity())
                    .load(logoURL)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_portrait_140_140)) // 设置占位图
                    .into(targetIconImageView);
        }
    }

    @BusEvent
    public void onReceiveTransLianMaiCancelPush(ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs busEventArgs) {
        // The ids from the push are only logged; the popup closes for any cancel push it receives
        // while bound.
        long targetUid = busEventArgs.getTargetUid();
        long targetTopCid = busEventArgs.getTargetTopCid();
        long targetSubCid = busEventArgs.getTargetSubCid();

        MLog.info(TAG, "onReceiveTransLianMaiCancelPush : " + "targetUid=" + targetUid + " , targetTopCid=" + targetTopCid + " , targetSubCid=" + targetSubCid);

        // 接收到邀请取消通知，直接关闭该弹层
        onRefuse();
    }

    private void startCountDown() {
        // Any running countdown is disposed first, so calling this again restarts the timer rather
        // than adding a second one.
        releaseDisposable(mCountdownDisposable);
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2 and so on each second. Ticks are
        // observed on the main thread because the handler updates refuseBtn and may hide the
        // dialog.
        mCountdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        MLog.info(TAG, "onTimeCountdown %d", mCountDownTime - aLong);
                        // Ticks 0 through mCountDownTime show the remaining seconds, down to 0,
                        // and the next tick cancels. With 11, the label runs from 11 to 0 and
                        // onCancel runs at tick 12, about 12 s after the start.
                        if (aLong <= mCountDownTime) {
                            refuseBtn.setText("拒绝（" + (mCountDownTime - aLong) + "s）");
                        } else {
                            // 相当于取消
                            onCancel();
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * Null or already disposed subscriptions are skipped, so the same field can be released more
     * than once.
     */
    private void releaseDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Closes the popup after the inviter has cancelled. It shows a toast, marks the invitation
     * over, stops the countdown and asks the core to cancel before the link is established.
     */
    void onRefuse() {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), "对方取消了“一起播”邀请", 0).show();

        isConnectingOver = true;

        releaseDisposable(mCountdownDisposable);

        CoreFactory.getCore(ITransChannelLianMaiCore.class).cancelBeforeEstablish();

        hide();
    }

    /**
     * Does the same as onRefuse without the toast. The countdown calls it when time runs out.
     */
    void onCancel() {
        isConnectingOver = true;

        releaseDisposable(mCountdownDisposable);

        CoreFactory.getCore(ITransChannelLianMaiCore.class).cancelBeforeEstablish();

        hide();
    }

    /*************************** OVERRIDE FUNCTIONS ***************************/
    private EventBinder mEventBinder;

    /**
     * Creates the binder once and reuses it. A bind while the binder is already bound does
     * nothing.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();

        if (mEventBinder == null) {
            mEventBinder = new MobileLiveYiQiBoAcceptComponent$$EventBinder();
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
