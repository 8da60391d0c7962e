// Stand-in for the host app's Kotlin helpers in com.yy.mobile.http: String.parseJson and CronetMain.
package com.yy.mobile.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> String.parseJson(cls: Class<T>): BaseNetData<T> =
    Gson().fromJson(this, TypeToken.getParameterized(BaseNetData::class.java, cls).type)

/** The host's Cronet stack reads these headers (business name, priority); here they just go out with the request. */
object CronetMain {
    fun buildCronetHeader(business: String): MutableMap<String, String> =
        hashMapOf("X-Cronet-Business" to business)

    fun buildCronetHeaderMedium(business: String): MutableMap<String, String> =
        hashMapOf("X-Cronet-Business" to business, "X-Cronet-Priority" to "medium")
}
