/*
 * Holds the type-2 status request, which shares the start request's version range and actid but
 * sends only the top and sub channel ids.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean

import com.yy.mobile.baseapi.model.store.YYState
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class XiaoMuBiaoStatusReq {

    var __yyp_min__ = 1201
    var __yyp_max__ = 190
    var type = 2
    var num = 0
    var actid = 20180629
    var extendInfo: Extend = Extend()

    @DontProguardClass
    class Extend {

        // Read once when Extend is built, so a reused instance keeps its old channel; with no
        // store state both become "0".
        var topchid = if (YYStore.INSTANCE.state != null) {
            (YYStore.INSTANCE.state as YYState).channelData.topSid.toString()
        } else {
            0.toString()
        }
        var subchid = if (YYStore.INSTANCE.state != null) {
            (YYStore.INSTANCE.state as YYState).channelData.subSid.toString()
        } else {
            0.toString()
        }
    }
}
