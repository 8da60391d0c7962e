/*
 * Observable source that asks a server about the current anchor. It sends the core's anchorUid as
 * the uid query parameter to Constants.BASETOOL_ANCHOR_URL and parses the JSON reply. It then
 * emits one Boolean, caching the server's data value in outer.isBaseToolAnchor when code is 0.
 * BaseToolAnchorConsumer and PreloadConditionConfigConsumer sit downstream of this source.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.google.gson.JsonParser
import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.plugin.livebasebiz.slidefocus.Constants
import com.yy.mobile.util.log.MLog

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class BaseToolAnchorRequest constructor(private val outer:ActiveUserCoreImpl) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(it: ObservableEmitter<Boolean>) {
        val requestParam = DefaultRequestParam()
        val aid = outer.anchorUid
        val url = Constants.BASETOOL_ANCHOR_URL
        requestParam.put("uid", aid.toString())
        MLog.info(TAG, "reqIsBaseToolAnchor url: $url requestParam:$requestParam")
        RequestManager.instance().submitStringQueryRequest(
            url,
            requestParam,
            ResponseListener<String> { response ->
                try {
                    MLog.info(TAG, "reqIsBaseToolAnchor onResponse: :%s", response)

                    val jsonParser = JsonParser()
                    val jsonElement = jsonParser.parse(response)
                    val code = jsonElement.asJsonObject.get("code").asInt
                    // A nonzero code emits false instead of an error, so subscribers see a
                    // negative answer rather than a failure.
                    if (code == 0) {
                        outer.isBaseToolAnchor = jsonElement.asJsonObject.get("data").asBoolean
                        it.onNext(outer.isBaseToolAnchor)
                    } else {
                        it.onNext(false)
                    }
                } catch (e: Throwable) {
                    MLog.error(TAG, "reqIsBaseToolAnchor onResponse exception: ", e)
                    it.onError(Exception("reqIsBaseToolAnchor exception"))
                } finally {
                    // onComplete runs after either onNext or onError. After onError the RxJava
                    // emitter is already terminated, so this completion is dropped and the stream
                    // ends once.
                    it.onComplete()
                }
            },
            ResponseErrorListener { error ->
                MLog.error(TAG, "reqIsBaseToolAnchor onErrorResponse: error", error)
                // Transport failures end the stream with onError, and onComplete is not called on
                // this path.
                it.onError(Exception("reqIsBaseToolAnchor exception"))
            }
        )
    }

}
