package com.yy.mobile.plugin.livebasebiz.lianmai.interaction;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectResultUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicLiveInterconnectUpdateUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;

public class AnchorLianMaiManager$$EventBinder extends EventProxy<AnchorLianMaiManager> {
    public void projectEventConsume(Object o) {
        // Events are dropped unless bindEvent has set invoke to true.
        if (invoke.get()) {
            // These are separate ifs, not else-if, so an object that matches several types reaches
            // each matching handler in this order.
            if (o instanceof LinkMicRequestCloseInterconnectEvent) {
                try {
                    ((AnchorLianMaiManager) target).onLinkMicRequestCloseInterconnectEvent((LinkMicRequestCloseInterconnectEvent) o);
                } catch (Throwable ex) {
                    // Each handler catches Throwable on its own, so a failing handler does not
                    // stop later checks or end the subscription. The method name goes to the error
                    // handler.
                    BusEventErrorHandler.handleThrow(target, "onLinkMicRequestCloseInterconnectEvent", o, ex);
                }
            }
            if (o instanceof LinkMicLiveInterconnectUpdateUnicastEvent) {
                try {
                    ((AnchorLianMaiManager) target).onLinkMicLiveInterconnectUpdateUnicast((LinkMicLiveInterconnectUpdateUnicastEvent) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "onLinkMicLiveInterconnectUpdateUnicast", o, ex);
                }
            }
            if (o instanceof LinkMicInviteLiveInterconnectResultUnicastEvent) {
                try {
                    ((AnchorLianMaiManager) target).onLinkMicInviteLiveInterconnectResultUnicastEvent((LinkMicInviteLiveInterconnectResultUnicastEvent) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "onLinkMicInviteLiveInterconnectResultUnicastEvent", o, ex);
                }
            }
            if (o instanceof LinkMicInviteLiveInterconnectUnicastEvent) {
                try {
                    ((AnchorLianMaiManager) target).onLinkMicInviteLiveInterconnectUnicastEvent((LinkMicInviteLiveInterconnectUnicastEvent) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "onLinkMicInviteLiveInterconnectUnicastEvent", o, ex);
                }
            }
            if (o instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    ((AnchorLianMaiManager) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) o);
                } catch (Throwable ex) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", o, ex);
                }
            }
        }
    }

    @Override
    public void bindEvent(AnchorLianMaiManager anchorlianmaimanager) {
        // Binding happens only once. A second bindEvent call while invoke is true is ignored, even
        // with another target, and the first target stays.
        if (invoke.compareAndSet(false, true)) {
            target = anchorlianmaimanager;
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicRequestCloseInterconnectEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicLiveInterconnectUpdateUnicastEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicInviteLiveInterconnectResultUnicastEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(LinkMicInviteLiveInterconnectUnicastEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
