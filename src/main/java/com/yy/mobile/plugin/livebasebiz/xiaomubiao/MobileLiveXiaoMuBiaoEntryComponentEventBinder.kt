/*
 * Delivers each StartSuccessEvent posted on RxBus to the bound component's onStartSuccessEvent.
 * bindEvent must run first: it stores the target and subscribes, and compareAndSet makes repeat
 * calls add no second subscription. Until then projectEventConsume drops events, and any throwable
 * from the handler goes to BusEventErrorHandler.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.event.StartSuccessEvent
import com.yy.mobile.sniper.BusEventErrorHandler

class `MobileLiveXiaoMuBiaoEntryComponent$$EventBinder` : EventProxy<MobileLiveXiaoMuBiaoEntryComponent>() {
    override fun bindEvent(target: MobileLiveXiaoMuBiaoEntryComponent?) {
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(StartSuccessEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        if (!this.invoke.get()) {
            return
        }
        if (event is StartSuccessEvent) {
            try {
                this.target.onStartSuccessEvent(event)
            } catch (e: Throwable) {
                BusEventErrorHandler.handleThrow(this.target, "onStartSuccessEvent", event, e)
            }
        }
    }
}
