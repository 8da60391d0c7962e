/*
 * Dispatches bus events to a BasicFunctionCoreImpl target. bindEvent subscribes the join-success
 * and leave-channel event types on the default RxBus, with the inherited consumer as the handler.
 * projectEventConsume then routes each event to the matching handler method by its type. The
 * handlers run only while the inherited invoke flag is set.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.impl;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class BasicFunctionCoreImpl$$EventBinder extends EventProxy<BasicFunctionCoreImpl> {
    public void projectEventConsume(Object event) {
        // Events that arrive while the binder is not bound are dropped.
        if (invoke.get()) {
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                // Each handler call is wrapped so that a throw goes to BusEventErrorHandler along
                // with the method name. A failing handler therefore does not break the
                // subscription.
                try {
                    ((BasicFunctionCoreImpl) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event,e);
                }
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    ((BasicFunctionCoreImpl) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", event,e);
                }
            }
        }
    }

    @Override
    public void bindEvent(BasicFunctionCoreImpl t) {
        // compareAndSet makes the subscriptions happen once, however often bindEvent is called
        // while bound.
        if (invoke.compareAndSet(false, true)) {
            this.target = t;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
