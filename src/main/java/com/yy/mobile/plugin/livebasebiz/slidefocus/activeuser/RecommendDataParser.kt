/*
 * Parses the response body into a BaseNetData of RecommendData with parseJson. An empty body
 * instead yields code -13 and message "empty string", which RecommendDataConsumer turns into an
 * error.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.yy.mobile.http.BaseNetData
import com.yy.mobile.http.ResponseParser
import com.yy.mobile.http.parseJson
import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData

object RecommendDataParser : ResponseParser<String, BaseNetData<RecommendData>> {

    override fun parse(response: String): BaseNetData<RecommendData> {
        val baseNetData: BaseNetData<RecommendData> = if (response.isNotEmpty()) {
            response.parseJson(RecommendData::class.java)
        } else {
            BaseNetData<RecommendData>().apply {
                code = -13
                message = "empty string"
            }
        }

        return baseNetData
    }
}
