/*
 * Logs a failed recommend request, then fails the emitter with a NetworkErrorException that keeps
 * only the throwable's message. The trailing onComplete is ignored once the error has been
 * delivered.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.accounts.NetworkErrorException

import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData
import com.yy.mobile.util.log.MLog

import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class RecommendDataErrorConsumer constructor(private val emitter: FlowableEmitter<RecommendData>)  : Consumer<Throwable> {
    override fun accept(it:Throwable) {
      MLog.info(TAG,"requestData fail: ${it.message}")
        emitter.onError(NetworkErrorException(it.message))
        emitter.onComplete()
    }
}
