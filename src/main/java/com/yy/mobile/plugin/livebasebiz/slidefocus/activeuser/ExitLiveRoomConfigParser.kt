/*
 * Converts the raw response text into a BaseNetData of ExitLiveRoomConfigData through the
 * parseJson extension.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.yy.mobile.http.BaseNetData
import com.yy.mobile.http.ResponseParser
import com.yy.mobile.http.parseJson
import com.yy.mobile.livebizwrapper.slidefunction.bean.ExitLiveRoomConfigData

object ExitLiveRoomConfigParser : ResponseParser<String, BaseNetData<ExitLiveRoomConfigData>> {

    override fun parse(response: String): BaseNetData<ExitLiveRoomConfigData> {
        // An empty body skips JSON parsing and yields a synthetic result with code -13 and message
        // "empty string". ExitLiveRoomConfigConsumer then reports it as an error, because only
        // code 0 emits data.
        val baseNetData: BaseNetData<ExitLiveRoomConfigData> = if (response.isNotEmpty()) {
            response.parseJson(ExitLiveRoomConfigData::class.java)
        } else {
            BaseNetData<ExitLiveRoomConfigData>().apply {
                code = -13
                message = "empty string"
            }
        }

        return baseNetData
    }
}
