/*
 * Connects a MediaCoreFlowImpl to the RxBus. bindEvent subscribes one shared consumer to five
 * event types: leaving the channel, the tuo-ren change, a successful channel join, a channel-info
 * update and a successful login. projectEventConsume then sends each incoming event to the
 * matching handler method on the bound target. The inherited invoke flag links the two: bindEvent
 * sets it, and projectEventConsume drops every event while it is false.
 */
package com.yy.mobile.plugin.livebasebiz.flowmanagement;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class MediaCoreFlowImpl$$EventBinder extends EventProxy<MediaCoreFlowImpl> {

    /**
     * The type checks are separate ifs rather than else-ifs, so an object that matched several of
     * these types would reach each matching handler in turn. Each call is wrapped on its own, so a
     * Throwable from one handler goes to BusEventErrorHandler with the handler's name and does not
     * stop the checks that follow.
     */
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped without calling the target.
        if (invoke.get()) {

        if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    ((MediaCoreFlowImpl)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", event, throwable);
                }
        }
        if (event instanceof IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
                try {
                    ((MediaCoreFlowImpl)target).onChannelTuoRenChanged((IChannelLinkClient_onChannelTuoRenChanged_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onChannelTuoRenChanged", event, throwable);
                }
        }
        if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                try {
                    ((MediaCoreFlowImpl)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, throwable);
                }
        }
        if (event instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                try {
                    ((MediaCoreFlowImpl)target).onUpdateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onUpdateCurrentChannelInfo", event, throwable);
                }
        }
        if (event instanceof IAuthClient_onLoginSucceed_EventArgs) {
                try {
                    ((MediaCoreFlowImpl)target).onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onLoginSucceed", event, throwable);
                }
        }
        }
    }

    @Override
    public void bindEvent(MediaCoreFlowImpl target) {
        // compareAndSet makes binding happen at most once while invoke stays true, so a second
        // bindEvent call does not add duplicate subscriptions or replace the target.
        if (invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription is made, so it is already set when the
            // first event reaches the consumer.
            this.target = target;
            // All five subscriptions share mProjectConsumer, and each resulting Disposable is kept
            // in the inherited mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
