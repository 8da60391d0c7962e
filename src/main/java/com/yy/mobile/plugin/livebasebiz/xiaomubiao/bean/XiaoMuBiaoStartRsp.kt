/*
 * Holds a reply that echoes type, num and actid next to result; extendInfo may stay null, so check
 * it before use.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean

import com.yy.mobile.util.Base64Utils
import com.yy.mobile.util.DontProguardClass
import kotlin.text.Charsets

@DontProguardClass
class XiaoMuBiaoStartRsp {

    var result = 0
    var __yyp_min__ = 0
    var __yyp_max__ = 0
    var type = 0
    var num = 0
    var actid = 0
    var extendInfo: ExtendInfo? = null

    @DontProguardClass
    class ExtendInfo {
        /** Base64-encoded failure text. */
        var failedtxt = ""

        /**
         * Decodes the Base64 text with DEFAULT flags and reads the bytes as UTF-8.
         */
        fun decodeFailedtxt(): String {
            val bs = Base64Utils.decode(failedtxt, Base64Utils.DEFAULT)
            return String(bs, Charsets.UTF_8)
        }
    }
}
