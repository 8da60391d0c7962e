/*
 * Turns a request failure into a NetworkErrorException on the config emitter after logging it.
 * Only the message survives, not the original cause or stack.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.accounts.NetworkErrorException

import com.yy.mobile.livebizwrapper.slidefunction.bean.ExitLiveRoomConfigData
import com.yy.mobile.util.log.MLog

import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class ExitLiveRoomConfigErrorConsumer constructor(private val emitter: FlowableEmitter<ExitLiveRoomConfigData>) : Consumer<Throwable> {
    override fun accept(it:Throwable) {
      MLog.info(TAG,"requestConfig fail: ${it.message}")
        emitter.onError(NetworkErrorException(it.message))
        // Ignored by the emitter, since onError has already ended the stream.
        emitter.onComplete()
    }
}
