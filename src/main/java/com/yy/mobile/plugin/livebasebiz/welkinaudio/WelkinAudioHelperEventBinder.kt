/*
 * Subscribes one WelkinAudioHelper to RxBus OnLoginSucceedForRequestCode_EventArgs events and
 * forwards each one to onLoginSuccessForRequestCodeEvent.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class WelkinAudioHelperEventBinder : EventProxy<WelkinAudioHelper>() {
    override fun bindEvent(t: WelkinAudioHelper) {
        // compareAndSet lets only the first bind register; later calls do not add a second
        // subscription.
        if (invoke.compareAndSet(false, true)) {
            target = t
            mSniperDisposableList.add(RxBus.getDefault().register(
                    OnLoginSucceedForRequestCode_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any) {
        // While invoke is false, incoming events are dropped.
        if (invoke.get()) {
            when (event) {
                is OnLoginSucceedForRequestCode_EventArgs -> {
                    try {
                        (target as WelkinAudioHelper).onLoginSuccessForRequestCodeEvent(event)
                    } catch (e: Throwable) {
                        // A throw from the handler is caught and passed to BusEventErrorHandler
                        // instead of propagating into the subscription.
                        BusEventErrorHandler.handleThrow(target,
                                "onLoginSuccessForRequestCodeEvent", event, e)
                    }
                }
            }
        }
    }
}
