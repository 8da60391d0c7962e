/*
 * Relays four RxBus event types to the matching handlers of a SlideFunctionBaseComponent.
 * bindEvent has to run first: it records the target and subscribes each type with
 * mProjectConsumer, keeping the disposables in mSniperDisposableList. projectEventConsume then
 * checks the invoke flag and dispatches each event by its runtime type.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.livebasebiz.event.ShowLiveMenuComponentEventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.HideLiveMenuComponentEventArgs
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent
import com.yy.mobile.sniper.BusEventErrorHandler

open class `SlideFunctionBaseComponent$$EventBinder` : EventProxy<SlideFunctionBaseComponent<*, *>>() {
    override fun projectEventConsume(event: Any?) {
        // Unless invoke is true, which bindEvent sets, the event is dropped, so target is only
        // used once bindEvent has assigned it.
        if (invoke.get()) {
            // These checks are separate ifs rather than else-if, so an event matching more than
            // one type would reach every matching handler, while a null event matches none.
            if (event is ShowLiveMenuComponentEventArgs) {
                try {
                    target.onShowSlideMenusComponent(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onShowSlideMenusComponent", event, throwable)
                }

            }
            if (event is HideLiveMenuComponentEventArgs) {
                try {
                    target.onHideSlideMenusComponent(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onHideSlideMenusComponent", event, throwable)
                }

            }
            if (event is NoVideoStreamEvent) {
                try {
                    target.onNoVideoStreamEvent(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onNoVideoStreamEvent", event, throwable)
                }

            }
            if (event is VideoStreamListSizeChangeEvent) {
                try {
                    target.onVideoStreamSizeChange(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onVideoStreamSizeChange", event, throwable)
                }

            }
        }
    }

    override fun bindEvent(target: SlideFunctionBaseComponent<*, *>) {
        // compareAndSet lets only the first call register, so later calls keep the first target
        // and add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(ShowLiveMenuComponentEventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(HideLiveMenuComponentEventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(NoVideoStreamEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(VideoStreamListSizeChangeEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }


}
