/*
 * Subscribes a YiqiboUIHandler to five event types on the default RxBus and passes each incoming
 * event to the handler method for its type. bindEvent stores the host as target and adds one
 * subscription per event type to mSniperDisposableList. All five subscriptions feed the same
 * mProjectConsumer. projectEventConsume tests an event against each type in turn and calls the
 * matching method on target. The inherited invoke flag links the two methods: bindEvent sets it,
 * and projectEventConsume checks it before calling any method.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import com.yy.mobile.RxBus;

/**
 * Registers the {@code @BusEvent} methods of {@link YiqiboUIHandler} on {@link RxBus}
 * and dispatches received events to them.
 */
public class YiqiboUIHandler$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<YiqiboUIHandler> {
    /**
     * The checks are separate ifs, not else-if, so an object that is an instance of several listed
     * types reaches every matching method. Each call is wrapped so that a Throwable thrown by the
     * handler goes to BusEventErrorHandler, with the method name, instead of leaving this method.
     * One failing handler therefore does not stop the checks that follow it.
     */
    @SuppressWarnings("ALL")
    public void projectEventConsume(Object eventArgs) {
    // While invoke is false, meaning nothing has been bound, the event is dropped silently and
    // target is never touched.
    if (invoke.get()) {
        if(eventArgs instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs) {
            try {
                target.onYiQiBoConnectingComponentDismiss((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs) eventArgs);
            } catch (java.lang.Throwable e) {
                com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onYiQiBoConnectingComponentDismiss", eventArgs, e);
            }
        }
        if(eventArgs instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs) {
            try {
                target.onYiQiBoAcceptingComponentDismiss((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs) eventArgs);
            } catch (java.lang.Throwable e) {
                com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onYiQiBoAcceptingComponentDismiss", eventArgs, e);
            }
        }
        if(eventArgs instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs) {
            try {
                target.onReceiveTransLianMaiRefusePush((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs) eventArgs);
            } catch (java.lang.Throwable e) {
                com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiRefusePush", eventArgs, e);
            }
        }
        if(eventArgs instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs) {
            try {
                target.onReceiveTransLianMaiCancelPush((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs) eventArgs);
            } catch (java.lang.Throwable e) {
                com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiCancelPush", eventArgs, e);
            }
        }
        if(eventArgs instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs) {
            try {
                target.onTargetAcceptTransLianMai((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs) eventArgs);
            } catch (java.lang.Throwable e) {
                com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onTargetAcceptTransLianMai", eventArgs, e);
            }
        }
    }
    }

    @SuppressWarnings("ALL")
    public void bindEvent(YiqiboUIHandler host) {
    // compareAndSet lets binding happen only once. A second bindEvent while invoke is already true
    // registers nothing and keeps the existing target. Without this guard, duplicate subscriptions
    // would deliver each event more than once.
    if (invoke.compareAndSet(false, true)) {
        target = host;
            // Each subscription returned here is kept in mSniperDisposableList, which holds this
            // binder's live subscriptions.
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            
        mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            
        mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            
        mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            
        mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            
    }
    }

}
