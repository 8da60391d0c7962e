/*
 * Shows a popup dialog for the YiQiBo entry, with back, help and invite buttons and two switches
 * that control who may send invites. onCreate asks the core for the current switch state. When the
 * core reports back through a bus event, updateInviteSwitchState copies the state into the
 * switchAll and switchFriend fields and into the switches. User toggles update those fields and
 * schedule a debounced request, 500 ms later, that sends both values as one map. Bus events for an
 * accepted request, a mode change or an incoming request push close the dialog. The generated
 * binder is attached in onEventBind and detached in onEventUnBind.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_toTransChannelLianMaiMode_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.ui.PluginCenterBuilder;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.widget.switchbutton.Switch;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.Map;

public class MobileLiveYiQiBoEntryComponent extends PopupComponent implements EventCompat, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "MobileLiveYiQiBoEntryComponent";
    
    private View mRootView;
    private YYImageView backBtn;
    private YYImageView helpBtn;
    private YYImageView inviteBtn;
    
    private Switch allowAllInvite;
    private Switch allowFriendInvite;
    private View allowFriendInviteLayout;
    
    /**
     * These fields mirror the two switches. The request runnable reads them when it runs, not when
     * it is scheduled, so it sends the latest values.
     */
    private boolean switchAll;
    private boolean switchFriend;
    
    /**
     * Both switch types are always sent, as 1 or 0. Example: all on and friend off gives
     * {ALLOW_ALL: 1, ONLY_ALLOW_FRIEND: 0}.
     */
    private Runnable reqSetSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG, "reqSetSwitchRunnable run() called : switchAll=" + switchAll + " ,switchFriend=" + switchFriend);
            Map<Integer, Integer> switchMap = new HashMap<>();
            switchMap.put(ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSwitchType.ALLOW_ALL.intValue(), switchAll ? 1 : 0);
            switchMap.put(ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSwitchType.ONLY_ALLOW_FRIEND.intValue(), switchFriend ? 1 : 0);
            CoreFactory.getCore(ITransChannelLianMaiCore.class).setTransChannelLianMaiInviteSwitch(switchMap);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view becomes the dialog's
        // content.
        mRootView = inflater.inflate(R.layout.mobile_live_yiqibo_entry,
                container, false);
        MLog.info(TAG, "MobileLiveYiQiBoEntryComponent onCreateView");
        backBtn = mRootView.findViewById(R.id.yiqibo_entry_title_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the plugin center only when the arguments say the dialog was opened from
                // it. hide runs in both cases.
                if (YiQiBoUtil.INSTANCE.getIsFromPluginCenterEntry(getArguments())) {
                    PluginCenterBuilder.create()
                            .setIsOw(ChannelLoginPowerApi.Factory.get().isChannelOW())
                            .show(getActivity(), getRoot());
                }
                hide();
            }
        });
        helpBtn = mRootView.findViewById(R.id.yiqibo_entry_hint);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "1分钟未返回开播界面，将结束直播", 0).show();
                NavigationUtilApi naviApi = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
                naviApi.toJSSupportedWebView(getActivity(),
                        "http://page.example/shortvideoremind/together.html");
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0006");
            }
        });
        
        inviteBtn = mRootView.findViewById(R.id.yiqibo_entry_invite_btn);
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "51036", "0005");
                // Passes on the same plugin-center flag to the invite component, then hides this
                // dialog so the two are not shown together.
                YiQiBoUtil.INSTANCE.showYiQiBoInviteComponent(YiQiBoUtil.INSTANCE.getIsFromPluginCenterEntry(getArguments()));
                hide();
            }
        });
        
        allowAllInvite = mRootView.findViewById(R.id.yiqibo_entry_allow_invite_switch);
        allowFriendInvite = mRootView.findViewById(R.id.yiqibo_entry_only_allow_friend_invite_switch);
        allowFriendInviteLayout = mRootView.findViewById(R.id.yiqibo_entry_only_allow_friend_invite_layout);
        
        // Both listeners are set before the first sync below. Any change callback that setChecked
        // triggers therefore runs onCheckedChanged, which rewrites the fields and schedules a set
        // request.
        allowAllInvite.setOnCheckedChangeListener(this);
        allowFriendInvite.setOnCheckedChangeListener(this);
        updateInviteSwitchState();
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // The result arrives later through onTransChannelLianMaiGetInviteSwitch. Until then,
        // onCreateView shows whatever the core's getters currently return.
        CoreFactory.getCore(ITransChannelLianMaiCore.class).queryTransChannelLianMaiInviteSwitch();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Landscape shows a 375 dp wide, full-height panel sliding in from the right. Portrait
        // shows a full-width, 305 dp tall sheet at the bottom.
        final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // rm PopupWindow DIM_AMOUNT
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (landscape) {
            dialog.getWindow().setGravity(Gravity.RIGHT);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimationRightSlide);
            // The dp-to-pixel result is cast to int, which drops any fraction.
            dialog.getWindow().setLayout((int) (ResolutionUtils.convertDpToPixel(375, getContext())), WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ResolutionUtils.convertDpToPixel(305, getContext())));
        }
        return dialog;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // One listener serves both switches, so the view id decides which field changes.
        if (compoundButton.getId() == R.id.yiqibo_entry_allow_invite_switch) {
            MLog.info(TAG, "yiqibo_entry_allow_invite_switch onCheckedChanged : " + b);
            this.switchAll = b;
            // Turning "all" off only hides the friend row. switchFriend keeps its value and is
            // still sent with the request.
            reqSetInviteSwitch();
            if (b) {
                // 设置成打开
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0007");
                allowFriendInviteLayout.setVisibility(View.VISIBLE);
            } else {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0008");
                allowFriendInviteLayout.setVisibility(View.GONE);
            }
        } else if (compoundButton.getId() == R.id.yiqibo_entry_only_allow_friend_invite_switch) {
            MLog.info(TAG, "yiqibo_entry_only_allow_friend_invite_switch onCheckedChanged : " + b);
            if (b) {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0009");
            } else {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0010");
            }
            // Updating the field is enough. The pending runnable reads it when it fires, so this
            // order needs nothing more.
            this.switchFriend = b;
            reqSetInviteSwitch();
        }
    }
    
    /**
     * Pulls both values from the core and applies them. The friend row is visible only when
     * switchAll is true. The friend switch is set in both branches, so a hidden row still keeps
     * the right state.
     */
    void updateInviteSwitchState() {
        switchAll = CoreFactory.getCore(ITransChannelLianMaiCore.class).isInviteSwitchAll();
        switchFriend = CoreFactory.getCore(ITransChannelLianMaiCore.class).isInviteSwitchFriend();
        MLog.info(TAG, "updateInviteSwitchState : switchAll=" + switchAll + ", switchFriend=" + switchFriend);
        if (switchAll) {
            allowAllInvite.setChecked(true);
            allowFriendInviteLayout.setVisibility(View.VISIBLE);
            if (switchFriend) {
                allowFriendInvite.setChecked(true);
            } else {
                allowFriendInvite.setChecked(false);
            }
        } else {
            allowAllInvite.setChecked(false);
            allowFriendInviteLayout.setVisibility(View.GONE);
            if (switchFriend) {
                allowFriendInvite.setChecked(true);
            } else {
                allowFriendInvite.setChecked(false);
            }
        }
    }
    
    void reqSetInviteSwitch() {
        // Removing the pending task before posting debounces rapid toggles. Example: toggles at 0
        // ms and 300 ms leave one request at about 800 ms, carrying the final values.
        YYTaskExecutor.removeTask(reqSetSwitchRunnable);
        YYTaskExecutor.execute(reqSetSwitchRunnable, 500);
    }
    
    /**
     * Raised after the core answers the query from onCreate. The views are refreshed from the
     * core's values.
     */
    @BusEvent
    public void onTransChannelLianMaiGetInviteSwitch(ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs eventArgs) {
        MLog.info(TAG, "onTransChannelLianMaiGetInviteSwitch");
        updateInviteSwitchState();
    }

    @BusEvent
    public void onTargetAcceptTransLianMai(ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs eventArgs) {
        MLog.info(TAG, "onTargetAcceptTransLianMai");
        hide();
    }
    
    @BusEvent
    public void toTransChannelLianMaiMode(ILianMaiClient_toTransChannelLianMaiMode_EventArgs eventArgs) {
        toTransChannelLianMaiMode();
    }
    
    public void toTransChannelLianMaiMode() {
        MLog.info(TAG, "toTransChannelLianMaiMode()");
        hide();
    }

    @BusEvent
    public void onReceiveTransLianMaiReqPush(ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs eventArgs) {
        // Unlike the other close handlers, this uses dismissAllowingStateLoss, which does not
        // throw if the host state has already been saved.
        dismissAllowingStateLoss();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so it cannot run after destruction. A toggle made in the
        // last 500 ms before this point is not sent.
        YYTaskExecutor.removeTask(reqSetSwitchRunnable);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused. Its compareAndSet guard keeps repeated binds from
        // subscribing twice.
        if (mEventBinder == null) {
            mEventBinder = new MobileLiveYiQiBoEntryComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }
    
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that comes before any bind.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    /**
     * Set lazily in onEventBind and used for both binding and unbinding.
     */
    private EventBinder mEventBinder;
}
