/*
 * Routes two RxBus event types to ChannelBusinessCoreImp handlers. bindEvent switches invoke from
 * false to true once, stores the target and subscribes mProjectConsumer to both event types,
 * keeping the disposables in mSniperDisposableList. projectEventConsume then dispatches each event
 * by type, and any Throwable from a handler goes to BusEventErrorHandler with the handler's name.
 */
package com.yy.mobile.plugin.livebasebiz.channelbusiness;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.INotifyClient_onPhoneTypeChange_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

/**
 * The definition of event binder.<br/>
 * This code is auto generated. PLEASE DO NOT MODIFY!
 */
public class ChannelBusinessCoreImp$$EventBinder extends EventProxy<ChannelBusinessCoreImp> {
    public void projectEventConsume(Object event) {
        // While invoke is false, every event is ignored.
        if (invoke.get()) {
                // Two separate if checks rather than else-if, so an event matching both types
                // would reach both handlers.
                if (event instanceof INotifyClient_onPhoneTypeChange_EventArgs) {
                    try {
                        ((ChannelBusinessCoreImp) this.target).onPhoneTypeChange((INotifyClient_onPhoneTypeChange_EventArgs) event);
                    } catch (Throwable e) {
                        // The failure stays inside this call, so the bus subscription keeps
                        // receiving later events.
                        BusEventErrorHandler.handleThrow(this.target, "onPhoneTypeChange", event, e);
                    }
                }
                if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                    try {
                        ((ChannelBusinessCoreImp) this.target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
                    } catch (Throwable e) {
                        BusEventErrorHandler.handleThrow(this.target, "leaveCurrentChannel", event, e);
                    }
                }
            }
    }

    @Override
    public void bindEvent(ChannelBusinessCoreImp targetObj) {
        // compareAndSet makes repeat calls no-ops, so calling onEventBind again on the target adds
        // no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = targetObj;
            mSniperDisposableList.add(RxBus.getDefault().register(INotifyClient_onPhoneTypeChange_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
