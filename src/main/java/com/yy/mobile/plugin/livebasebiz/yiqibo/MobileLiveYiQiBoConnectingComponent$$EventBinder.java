/*
 * Delivers bus events to a MobileLiveYiQiBoConnectingComponent. bindEvent stores the component as
 * target and subscribes one shared consumer to four event types on the default RxBus: user-detail
 * responses, refuse pushes, accept notices and cancel pushes. projectEventConsume checks each
 * incoming event against these types in that order and calls the matching handler on the target.
 * The invoke flag must be set by a bind before any event is handled. A throwable from a handler is
 * passed to BusEventErrorHandler with the handler's name and the event.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class MobileLiveYiQiBoConnectingComponent$$EventBinder extends EventProxy<MobileLiveYiQiBoConnectingComponent> {

    @Override
    public void projectEventConsume(Object busEvent) {
        // An event received while invoke is false is dropped, so no handler runs before the first
        // bind.
        if (invoke.get()) {
            if (busEvent instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
                try {
                    ((MobileLiveYiQiBoConnectingComponent)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) busEvent);
                } catch (Throwable e) {
                    // Catching here keeps a handler's throwable inside projectEventConsume. The
                    // remaining type checks still run, and the error is reported with the event
                    // that caused it.
                    BusEventErrorHandler.handleThrow(target, "onRequestDetailUserInfo", busEvent, e);
                }
            }
            if (busEvent instanceof ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs) {
                try {
                    ((MobileLiveYiQiBoConnectingComponent)target).onReceiveTransLianMaiRefusePush((ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs) busEvent);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiRefusePush", busEvent, e);
                }
            }
            if (busEvent instanceof ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs) {
                try {
                    ((MobileLiveYiQiBoConnectingComponent)target).onTargetAcceptTransLianMai((ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs) busEvent);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onTargetAcceptTransLianMai", busEvent, e);
                }
            }
            if (busEvent instanceof ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs) {
                try {
                    ((MobileLiveYiQiBoConnectingComponent)target).onReceiveTransLianMaiCancelPush((ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs) busEvent);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiCancelPush", busEvent, e);
                }
            }
        }
    }

    @Override
    public void bindEvent(MobileLiveYiQiBoConnectingComponent target) {
        // compareAndSet allows only the first call to register. A second bind while already bound
        // keeps the first target and adds no duplicate subscriptions, so each event reaches a
        // handler at most once per subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Every registration subscribes the same mProjectConsumer, and each resulting
            // Disposable is collected in mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
