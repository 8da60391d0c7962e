/*
 * Bridges one parsed response into a Flowable emitter. Code 0 with non-null data emits that data.
 * Anything else, including the -13 result from ExitLiveRoomConfigParser, fails with a
 * NetworkErrorException carrying the message.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.accounts.NetworkErrorException

import com.yy.mobile.http.BaseNetData
import com.yy.mobile.livebizwrapper.slidefunction.bean.ExitLiveRoomConfigData

import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

/**
 * desc  :直播间配置
 */
internal class ExitLiveRoomConfigConsumer constructor(private val emitter: FlowableEmitter<ExitLiveRoomConfigData>)  : Consumer<BaseNetData<ExitLiveRoomConfigData>>{
    override fun accept(rsp: BaseNetData<ExitLiveRoomConfigData>) {
        if (rsp.code == 0 && rsp.data != null) {
            emitter.onNext(rsp.data!!)

        } else {
            emitter.onError(NetworkErrorException(rsp.message))
        }
        // Runs on both branches; after onError the emitter ignores it.
        emitter.onComplete()
    }
}
