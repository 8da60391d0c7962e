/*
 * Routes bus events to a CommonScreenImpl. bindEvent stores the target and subscribes the
 * inherited mProjectConsumer to five event classes on the default RxBus. projectEventConsume
 * checks the event's type and calls the matching CommonScreenImpl handler. The shared invoke flag
 * ties the two together: it is set once by bindEvent, and events are ignored while it is false.
 */
package com.yy.mobile.plugin.livebasebiz.commonscreen;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.event.IDanmuViewBasicClient_onMineMessage_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class CommonScreenImpl$$EventBinder extends EventProxy<CommonScreenImpl> {
    @Override
    public void projectEventConsume(Object event) {
        // Until bindEvent has set the flag, every incoming event is dropped here without reaching
        // the target.
        if (!invoke.get()) {
            return;
        }
        // Each type check is a separate if, not else-if, so an event that is an instance of
        // several of these classes would reach every matching handler.
        if (event instanceof IDanmuViewBasicClient_onMineMessage_EventArgs) {
            try {
                ((CommonScreenImpl) target).onMineMessage((IDanmuViewBasicClient_onMineMessage_EventArgs) event);
            } catch (Throwable th) {
                // A handler's Throwable is caught and passed to BusEventErrorHandler with the
                // target, the method name and the event, so it does not escape
                // projectEventConsume.
                BusEventErrorHandler.handleThrow(target, "onMineMessage", event, th);
            }
        }

        if (event instanceof IChannelLinkClient_updateCurrentChannelMessage_EventArgs) {
            try {
                ((CommonScreenImpl) target).updateCurrentChannelMessage((IChannelLinkClient_updateCurrentChannelMessage_EventArgs) event);
            } catch (Throwable th) {
                BusEventErrorHandler.handleThrow(target, "updateCurrentChannelMessage", event, th);
            }
        }

        if (event instanceof IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
            try {
                ((CommonScreenImpl) target).onChannelTuoRenChanged((IChannelLinkClient_onChannelTuoRenChanged_EventArgs) event);
            } catch (Throwable th) {
                BusEventErrorHandler.handleThrow(target, "onChannelTuoRenChanged", event, th);
            }
        }

        if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            try {
                ((CommonScreenImpl) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
            } catch (Throwable th) {
                BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, th);
            }
        }

        if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
            try {
                ((CommonScreenImpl) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
            } catch (Throwable th) {
                BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", event, th);
            }
        }

    }

    @Override
    public void bindEvent(CommonScreenImpl target) {
        // compareAndSet lets only the first call bind. A second call while the flag is set does
        // nothing, keeps the first target and adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription's disposable is kept in mSniperDisposableList. All five
            // subscriptions feed the same consumer, and dispatch by type happens in
            // projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(IDanmuViewBasicClient_onMineMessage_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMessage_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

}
