/*
 * Forwards three RxBus event types to their handlers on ActiveUserCoreImpl. bindEvent stores the
 * target and adds one subscription per event type to mSniperDisposableList, all feeding
 * mProjectConsumer. projectEventConsume picks the handler by the event's runtime type, and only
 * while the invoke flag is set. Exceptions from a handler go to BusEventErrorHandler rather than
 * out of the consume call.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.duowan.mobile.basemedia.watchlive.event.BaseViewingChangeSceneEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class `ActiveUserCoreImpl$$EventBinder` : EventProxy<ActiveUserCoreImpl>() {

    override fun bindEvent(target: ActiveUserCoreImpl) {
        // Only the first call flips invoke, so later calls neither replace target nor add
        // duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true)
                .subscribe(mProjectConsumer))

            mSniperDisposableList.add(RxBus.getDefault().register(BaseViewingChangeSceneEvent::class.java, true)
                .subscribe(mProjectConsumer))

            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true)
                .subscribe(mProjectConsumer))

        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events that arrive while invoke is false are dropped without reaching any handler.
        if (invoke.get()) {
            // Events of any other type match no branch and are ignored.
            when (event) {

                is IChannelLinkClient_onJoinChannelSuccess_EventArgs -> {
                    // Catching Throwable stops a failing handler from propagating out of the
                    // consume call; the handler name is passed along with the event.
                    try {
                        target!!.onJoinChannelSuccess(event)
                    } catch (throwable: Throwable) {
                        BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, throwable)
                    }
                }

                is BaseViewingChangeSceneEvent -> {
                    try {
                        target!!.onBaseViewingChangeSceneEvent(event)
                    } catch (throwable: Throwable) {
                        BusEventErrorHandler.handleThrow(target, "onBaseViewingChangeSceneEvent", event, throwable)
                    }
                }

                is IChannelLinkClient_leaveCurrentChannel_EventArgs -> {
                    try {
                        target!!.leaveCurrentChannel(event)
                    } catch (throwable: Throwable) {
                        BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", event, throwable)
                    }
                }
            }
        }
    } 
}
