/*
 * Delivers bus events to a MobileLiveYiQiBoEntryComponent. bindEvent stores the component as the
 * target and subscribes the inherited consumer to four event types on the shared RxBus, keeping
 * each subscription in mSniperDisposableList. projectEventConsume then matches each incoming event
 * by type and calls the handler with the same name on the target. A shared invoke flag allows
 * binding only once and drops events while it is false. Any Throwable from a handler goes to
 * BusEventErrorHandler.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class MobileLiveYiQiBoEntryComponent$$EventBinder extends EventProxy<com.yy.mobile.plugin.livebasebiz.yiqibo.MobileLiveYiQiBoEntryComponent> {


    @Override
    public void projectEventConsume(Object event) {
        // invoke is set only by bindEvent, so events that reach the consumer before binding are
        // ignored.
        if (invoke.get()) {
            // Each type check is a separate if rather than else-if, so every check runs for every
            // event and each matching handler is called.
            if (event instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs) {
                try {
                    ((com.yy.mobile.plugin.livebasebiz.yiqibo.MobileLiveYiQiBoEntryComponent)target).onTransChannelLianMaiGetInviteSwitch((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs) event);
                } catch (Throwable e) {
                    // Catching Throwable keeps a failing handler's exception from propagating out
                    // of the consumer. The handler name and event go to the error handler for
                    // reporting.
                    BusEventErrorHandler.handleThrow(target, "onTransChannelLianMaiGetInviteSwitch", event, e);
                }
            }
            if (event instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs) {
                try {
                    ((com.yy.mobile.plugin.livebasebiz.yiqibo.MobileLiveYiQiBoEntryComponent)target).onTargetAcceptTransLianMai((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onTargetAcceptTransLianMai", event, e);
                }
            }
            if (event instanceof com.duowan.mobile.livebasebiz.events.ILianMaiClient_toTransChannelLianMaiMode_EventArgs) {
                try {
                    ((com.yy.mobile.plugin.livebasebiz.yiqibo.MobileLiveYiQiBoEntryComponent)target).toTransChannelLianMaiMode((com.duowan.mobile.livebasebiz.events.ILianMaiClient_toTransChannelLianMaiMode_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "toTransChannelLianMaiMode", event, e);
                }
            }
            if (event instanceof com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs) {
                try {
                    ((com.yy.mobile.plugin.livebasebiz.yiqibo.MobileLiveYiQiBoEntryComponent)target).onReceiveTransLianMaiReqPush((com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onReceiveTransLianMaiReqPush", event, e);
                }
            }
        }
    }

    @Override
    public void bindEvent(com.yy.mobile.plugin.livebasebiz.yiqibo.MobileLiveYiQiBoEntryComponent target) {
        // compareAndSet lets only the first bind through while the flag is set. A repeated call
        // adds no second set of subscriptions, so events are not delivered twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // One subscription per event type, all feeding the same consumer. Routing happens
            // later in projectEventConsume, not here.
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ILianMaiClient_toTransChannelLianMaiMode_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
