/*
 * Models a white-list check reply: a code and message, plus a nested data object whose result flag
 * stays false unless set.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.bean

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class SlideFunctionWhiteListResponse {
    var code: Int = 0
    var message: String? = null
    var data: SlideFunctionWhiteListData? = null

    override fun toString(): String {
        return "SlideFunctionWhiteListResponse(code=$code, message=$message, data=$data)"
    }

    @DontProguardClass
    class SlideFunctionWhiteListData {
        var result: Boolean = false
    }
}
