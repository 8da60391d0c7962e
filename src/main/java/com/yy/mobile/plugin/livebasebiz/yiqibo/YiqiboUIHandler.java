/*
 * Shows and hides a floating countdown button in a PopupWindow for a trans-channel lianmai
 * request, driven by five bus events. The two component-dismiss events work out how many of 15
 * seconds remain since the core's connecting time. They then call showYiQiBoFloatingButton with a
 * source code of 1 or 2. The refuse, cancel and target-accept events hide the button. The popup
 * and button are created once and then reused, and each show attaches fresh click and countdown
 * listeners that open the connecting or accept component. onEventBind creates the binder and
 * attaches it, and onEventUnBind detaches it.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.duowan.mobile.livebasebiz.api.BaseBusEventReceiver;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.duowan.mobile.livebasebiz.widget.CountDownButton;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.imageloader.transform.GlideCircleTransform;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.IMobileLiveCore;

/**
 * 一起拨悬浮倒计时按钮的显示与隐藏
 *
 */
public class YiqiboUIHandler extends BaseBusEventReceiver {
    private static final String TAG = "YiqiboUIHandler";
    private IComponentRoot mComponentRoot;
    /**
     * Looked up inside the popup's content view. It stays null until the first successful
     * showYiQiBoFloatingButton call creates the popup.
     */
    private CountDownButton button;


    private Activity mActivity;
    private View mRootView;
    /**
     * Created on the first show that passes the activity check. It is never set back to null, so
     * later shows reuse the same window and button.
     */
    private PopupWindow yiqiboFloatingView;

    /**
     * Dismissal is posted through this main-looper handler, so the actual dismiss runs on the main
     * thread whatever thread calls dismissYiQiBoFloatingButton.
     */
    private Handler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public YiqiboUIHandler(Activity activity, View rootView, IComponentRoot componentRoot){
        this.mActivity = activity;
        this.mRootView = rootView;
        this.mComponentRoot = componentRoot;
    }

    @BusEvent
    public void onYiQiBoConnectingComponentDismiss(ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs busEventArgs) {
        MLog.info(TAG, "onYiQiBoConnectingComponentDismiss");
        long currentTime = System.currentTimeMillis();
        // Seconds left out of 15: the cast applies to the parenthesised difference, which is then
        // divided as an integer. For example, 4300 ms since connecting gives 4300/1000 = 4, so
        // countDownTime is 11. After 15 s the value is zero or negative.
        int countDownTime = 15 - (int)(currentTime - CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingTime())/1000;
        showYiQiBoFloatingButton(countDownTime, 1);
    }

    @BusEvent
    public void onYiQiBoAcceptingComponentDismiss(ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs busEventArgs) {
        MLog.info(TAG, "onYiQiBoConnectingComponentDismiss");
        long currentTime = System.currentTimeMillis();
        int countDownTime = 15 - (int)(currentTime - CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingTime())/1000;
        // Uses the same 15-second calculation as the connecting case. Source code 2 makes a click
        // open the accept component instead of the connecting one.
        showYiQiBoFloatingButton(countDownTime, 2);
    }


    @BusEvent
    public void onReceiveTransLianMaiRefusePush(ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs busEventArgs) {
        long targetUid = busEventArgs.getTargetUid();
        long targetTopCid = busEventArgs.getTargetTopCid();
        long targetSubCid = busEventArgs.getTargetSubCid();
        String refuseReason = busEventArgs.getRefuseReason();
        MLog.info(TAG, "onReceiveTransLianMaiRefusePush : targetUid=" + targetUid+" , targetTopCid="+ targetTopCid + " , targetSubCid="+targetSubCid+" , refuseReason="+refuseReason);
        // A refusal hides the button first, then shows the connecting component through YiQiBoUtil
        // with the arguments (1, false).
        dismissYiQiBoFloatingButton();
        YiQiBoUtil.INSTANCE.showYiQiBoConnectingComponent(1, false);
    }

    /**
     * 收到连麦取消推送
     */
    @BusEvent
    public void onReceiveTransLianMaiCancelPush(ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs busEventArgs) {
        long targetUid = busEventArgs.getTargetUid();
        long targetTopCid = busEventArgs.getTargetTopCid();
        long targetSubCid = busEventArgs.getTargetSubCid();
        MLog.info(TAG, "onReceiveTransLianMaiCancelPush : targetUid=" + targetUid+" , targetTopCid="+ targetTopCid + " , targetSubCid="+targetSubCid);
        dismissYiQiBoFloatingButton();
    }

    /**
     * 对方接受连麦
     */
    @BusEvent
    public void onTargetAcceptTransLianMai(ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs busEventArgs) {
        MLog.info(TAG, "onTargetAcceptTransLianMai");
        dismissYiQiBoFloatingButton();
    }

    private void showYiQiBoFloatingButton(int time, final int from) {
        MLog.info(TAG, "showYiQiBoFloatingButton time = %d, from = %d", time, from);
        // On an invalid activity nothing is created, shown or counted down.
        if (!ActivityCheckUtils.checkActivityValid(mActivity)) {
            MLog.error(TAG, "showYiQiBoFloatingButton: activity is not valid");
            return;
        }

        // The layout is inflated with a null parent because the PopupWindow, not a view hierarchy,
        // holds the content. WRAP_CONTENT sizes the window to the button.
        if (yiqiboFloatingView == null) {
            View contentView = LayoutInflater.from(mActivity).
                    inflate(R.layout.layout_yiqibo_floating_button, null);
            button = (CountDownButton) contentView.findViewById(R.id.yiqibo_floating_btn);
            yiqiboFloatingView = new PopupWindow(contentView,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            yiqiboFloatingView.setOutsideTouchable(false);
        }

        // The logo is set only while the core has connecting info. Otherwise the button keeps
        // whatever background an earlier show gave it.
        if(CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo()!=null){
            button.setMainBackgroundUrl(CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo().logoUrl,new GlideCircleTransform());
        }
        // The listeners are replaced on every call, so the click uses the latest captured from
        // value even when the popup is reused.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "YiQiBoFloatingButton clicked from = %d", from);
                dismissYiQiBoFloatingButton();
                long currentTime = System.currentTimeMillis();
                // Recomputed at click time so the opened component gets the seconds actually left.
                // Negative values are clamped to 0: a click 17 s after connecting gives 15 - 17 =
                // -2, which becomes 0.
                int countDownTime = 15 - (int)(currentTime - CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingTime())/1000;
                if (countDownTime < 0) {
                    countDownTime = 0;
                }
                ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo lianMaiAnchorInfo = CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo();
                if (lianMaiAnchorInfo == null) {
                    MLog.error(TAG, "lianMaiAnchorInfo is null");
                    return;
                }

                // A from value of 1 opens the connecting component with the current connecting
                // info. A value of 2 fills a Bundle for the accept component. Any other value does
                // nothing beyond the dismiss above.
                if (from == 1) {
                    YiQiBoUtil.INSTANCE.showYiQiBoConnectingComponent(CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo(),countDownTime);
                } else if (from == 2) {
                    //仅当登录用户正在手机开播时才拉起接受连麦组件
                    if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                        Bundle b = new Bundle();
                        // uid, topCid and subCid are unboxed with longValue(), so a null field in
                        // the anchor info throws at this point.
                        b.putLong("TRANS_TARGET_UID", lianMaiAnchorInfo.uid.longValue());
                        b.putLong("TRANS_TARGET_TOPCID", lianMaiAnchorInfo.topCid.longValue());
                        b.putLong("TRANS_TARGET_SUBCID", lianMaiAnchorInfo.subCid.longValue());
                        b.putString("TRANS_TARGET_LOGO_URL", lianMaiAnchorInfo.logoUrl);
                        b.putString("TRANS_TARGET_NAME", lianMaiAnchorInfo.name);
                        b.putInt("TRANS_TARGET_COUNT_DOWN_TIME", countDownTime);
                        YiQiBoUtil.INSTANCE.showYiQiBoAcceptComponent(b);
                    }
                }
            }
        });

        button.setCountDownListener(new CountDownButton.OnCountDownListener() {
            public void onStart(CountDownButton view) {
            }

            // When the countdown ends, the popup is hidden and the connecting component is shown
            // with (2, false), whichever event opened the button.
            public void onStop(CountDownButton view) {
                YiqiboUIHandler.this.dismissYiQiBoFloatingButton();
                YiQiBoUtil.INSTANCE.showYiQiBoConnectingComponent(2, false);
            }
        });

        // An already visible popup is not shown again and its countdown is not restarted. Only the
        // logo and the listeners set above are refreshed.
        if (yiqiboFloatingView.isShowing()) return;


        // The activity is checked again just before attaching the window, which sits 10 dp from
        // the right edge and 45 dp from the bottom. If the activity has become invalid, the window
        // is not shown, but the countdown below still starts.
        if (ActivityCheckUtils.checkActivityValid(mActivity))

            yiqiboFloatingView.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.RIGHT, DimensUtils.dip2pixel(mActivity, 10), DimensUtils.dip2pixel(mActivity, 45));

        // With no time left, the button is hidden at once instead of counting down. For example,
        // 18 s after connecting, time is 15 - 18 = -3.
        if (time <= 0) {
            dismissYiQiBoFloatingButton();
        } else {
            button.startCountDown(time);
        }
    }

    private void dismissYiQiBoFloatingButton() {
        MLog.info(TAG, "dismissYiQiBoFloatingButton");
        // Nothing is posted if the popup was never created or is already hidden. The showing check
        // happens at call time, while the dismiss itself runs later on the main thread.
        if (yiqiboFloatingView != null && yiqiboFloatingView.isShowing()){
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    yiqiboFloatingView.dismiss();
                }
            });
        }

    }

    private EventBinder mEventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles.
        if (mEventBinder == null) {
            mEventBinder = new YiqiboUIHandler$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because mEventBinder is still null.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
