/*
 * Holds the type-1 start request, whose Extend block carries caller-set strings plus the uid and
 * channel ids. All initializers run at construction, so the token, uid and channel ids are
 * whatever is current when the instance is built; build a new one per send.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean

import com.yy.mobile.baseapi.model.store.YYState
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.sdkwrapper.login.LoginProtocol
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class XiaoMuBiaoStartReq {

    var __yyp_min__ = 1201
    var __yyp_max__ = 190
    var type = 1
    var num = 0
    var actid = 20180629
    var __ticket__ = LoginProtocol.Factory.get().webToken
    var extendInfo: Extend = Extend()

    @DontProguardClass
    class Extend {
        var content = ""
        var giftMode = ""
        var giftType = ""
        var giftPicUrl = ""
        var targetNum = ""
        var durationMins = ""
        var lotteryRule = ""
        var fromWhiteListUser = "0"
        var targetUid = LoginUtil.getUid().toString()
        // With no store state yet, both channel ids fall back to the string "0".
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
