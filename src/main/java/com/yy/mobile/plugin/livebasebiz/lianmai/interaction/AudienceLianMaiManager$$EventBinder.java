/*
 * Connects an AudienceLianMaiManager to the default RxBus for five event types. bindEvent
 * subscribes the shared consumer to each type once. Each event that reaches projectEventConsume is
 * routed by its runtime type to the matching manager method. Every call is wrapped so that a
 * thrown error goes to BusEventErrorHandler with the method name instead of escaping the bus.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai.interaction;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestReplyInterconnectEvent;

public class AudienceLianMaiManager$$EventBinder extends EventProxy<AudienceLianMaiManager> {
    public void projectEventConsume(Object o) {
        // Events are ignored while the invoke flag is false, which is the case before bindEvent
        // succeeds.
        if (invoke.get()) {
            // The checks are independent ifs, not else-ifs. An object that is an instance of
            // several listed types would therefore reach each matching handler, in this order.
            if (o instanceof LinkMicRequestCloseInterconnectEvent) {
                // A failure in one handler is caught here, so the later type checks still run for
                // the same event.
                try {
                    ((AudienceLianMaiManager) target).onLinkMicRequestCloseInterconnectEvent((LinkMicRequestCloseInterconnectEvent) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "onLinkMicRequestCloseInterconnectEvent", o, ex);
                }
            }
            if (o instanceof LinkMicLiveInterconnectUpdateUnicastEvent) {
                try {
                    ((AudienceLianMaiManager) target).onLinkMicLiveInterconnectUpdateUnicast((LinkMicLiveInterconnectUpdateUnicastEvent) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "onLinkMicLiveInterconnectUpdateUnicast", o, ex);
                }
            }
            if (o instanceof LinkMicRequestReplyInterconnectEvent) {
                try {
                    ((AudienceLianMaiManager) target).onLinkMicRequestReplyInterconnectEvent((LinkMicRequestReplyInterconnectEvent) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "onLinkMicRequestReplyInterconnectEvent", o, ex);
                }
            }
            if (o instanceof LinkMicInviteLiveInterconnectUnicastEvent) {
                try {
                    ((AudienceLianMaiManager) target).onLinkMicInviteLiveInterconnectUnicastEvent((LinkMicInviteLiveInterconnectUnicastEvent) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "onLinkMicInviteLiveInterconnectUnicastEvent", o, ex);
                }
            }
            if (o instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    ((AudienceLianMaiManager) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", o, ex);
                }
            }
        }
    }

    @Override
    public void bindEvent(AudienceLianMaiManager audiencelianmaimanager) {
        // compareAndSet makes binding happen only once. A second call while bound neither replaces
        // the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            // target is set before any subscription is made, so an event delivered at once already
            // finds its manager.
            target = audiencelianmaimanager;
            // Each Disposable is collected in mSniperDisposableList, one per event type and five
            // in all.
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicRequestCloseInterconnectEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicLiveInterconnectUpdateUnicastEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicRequestReplyInterconnectEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicInviteLiveInterconnectUnicastEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
