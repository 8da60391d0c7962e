/*
 * Routes ILiveBaseFakeBottomBarVisibility events from RxBus to
 * FakeBottomToolbarComponent.onVisibilityChanged. The invoke flag gates both registration and
 * delivery. Any exception thrown by the handler goes to BusEventErrorHandler along with the method
 * name.
 */
package com.yy.mobile.plugin.livebasebiz.bottomviewbusiness

import com.duowan.mobile.livebasebiz.event.ILiveBaseFakeBottomBarVisibility
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.sniper.BusEventErrorHandler

class FakeBottomToolbarComponentEventBinder : EventProxy<FakeBottomToolbarComponent>() {

    override fun bindEvent(target: FakeBottomToolbarComponent) {
        // compareAndSet ensures that repeated binds register only one subscription, and the target
        // is set only on that first call.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                RxBus.getDefault().register(
                    ILiveBaseFakeBottomBarVisibility::class.java,
                    true
                ).subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events that arrive after invoke is cleared are dropped instead of reaching a possibly
        // torn-down target.
        if (!invoke.get()) {
            return
        }
        when (event) {
            is ILiveBaseFakeBottomBarVisibility -> try {
                target.onVisibilityChanged(event)
            } catch (throwable: Throwable) {
                BusEventErrorHandler.handleThrow(
                    target,
                    "onVisibilityChanged",
                    event,
                    throwable
                )
            }
            else -> {
            }
        }
    }
}
