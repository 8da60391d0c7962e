/*
 * Emits the recommend data into the Flowable when code is 0 and data is non-null. Otherwise it
 * fails the Flowable with a NetworkErrorException holding the response message.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.accounts.NetworkErrorException

import com.yy.mobile.http.BaseNetData
import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData

import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class RecommendDataConsumer constructor(private val emitter: FlowableEmitter<RecommendData>) : Consumer<BaseNetData<RecommendData>> {
    override fun accept(rsp: BaseNetData<RecommendData>) {
        if (rsp.code == 0 && rsp.data != null) {
            emitter.onNext(rsp.data!!)
        } else {
            emitter.onError(NetworkErrorException(rsp.message))
        }
        // Called on both branches; after onError the completion is dropped.
        emitter.onComplete()
    }
}
