/*
 * Routes four event-bus event types to matching handler methods on a LiveSlideFocusListComponent.
 * bindEvent stores the target and subscribes mProjectConsumer to each type on the default RxBus,
 * keeping each subscription in mSniperDisposableList. projectEventConsume checks the event's
 * runtime type and calls the matching handler. The invoke flag is shared by both methods: it lets
 * binding happen once and gates delivery.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.HideSlideComponentEventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.ShowSlideComponentEventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class `LiveSlideFocusListComponent$$EventBinder` : EventProxy<LiveSlideFocusListComponent?>() {
    override fun projectEventConsume(event: Any) {
        // Events that arrive while invoke is false are dropped without reaching the target.
        if (invoke.get()) {
            // These are separate ifs, not else-if, so an object matching several of these types
            // would reach each matching handler in the order written.
            if (event is ShowSlideComponentEventArgs) {
                try {
                    (target as LiveSlideFocusListComponent).onShowSlideFunctionsComponent(event)
                } catch (e: Throwable) {
                    // A handler's exception is caught for that event alone and passed to
                    // BusEventErrorHandler with the handler's name. One failing handler therefore
                    // does not skip the later checks or leave this method.
                    BusEventErrorHandler.handleThrow(target, "onShowSlideFunctionsComponent", event, e)
                }
            }
            if (event is HideSlideComponentEventArgs) {
                try {
                    (target as LiveSlideFocusListComponent).onHideSlideFunctionsComponent(event)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onHideSlideFunctionsComponent", event, e)
                }
            }
            if (event is IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs) {
                try {
                    (target as LiveSlideFocusListComponent).onJoinChannelError(event)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelError", event, e)
                }
            }
            if (event is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                try {
                    (target as LiveSlideFocusListComponent).onChannelInfoUpdate(event)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onChannelInfoUpdate", event, e)
                }
            }
        }
    }

    /**
     * Only the first call binds, because compareAndSet switches invoke from false to true just
     * once. A second call neither replaces target nor adds duplicate subscriptions.
     */
    override fun bindEvent(target: LiveSlideFocusListComponent?) {
        if (invoke.compareAndSet(false, true)) {
            // target is set before any subscription exists, so the first delivered event already
            // has a component to call.
            this.target = target
            mSniperDisposableList.add(
                RxBus.getDefault().register(
                    ShowSlideComponentEventArgs::class.java, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault().register(
                    HideSlideComponentEventArgs::class.java, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault().register(
                    IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs::class.java, true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault().register(
                    IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true
                )
                    .subscribe(mProjectConsumer)
            )
        }
    }
}
