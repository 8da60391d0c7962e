/*
 * Holds a named, typed group of subscribed anchors; the list is readable through getDatas but has
 * no setter, and each nested entry carries one anchor's ids, profile strings and numeric fields.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.bean

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class SubscribeAnchorListInfo {

    var id: Int? = null
    var name:String? = null
    var type:Int? = null
    private var datas: List<SubscribeAnchorInfo>? = null

    /**
     * Returns the stored list itself, so null when it was never set.
     */
    fun getDatas(): List<SubscribeAnchorInfo>? {
        return datas
    }

    /**
     * Prints only name and the list, leaving id and type out; each entry prints through its own
     * toString below.
     */
    override fun toString(): String {
        return "SubscribeAnchorListInfo(name=$name, datas=$datas)"
    }

    @DontProguardClass
    class SubscribeAnchorInfo {
        var uid: Long = 0
        var sid: Long = 0
        var ssid: Long = 0
        var tpl: Long = 0
        var name: String? = null
        var desc: String? = null
        var avatar: String? = null
        var verify: Int = 0
        var token: String? = null
        var users: Long = 0
        var liveTime: Long = 0

        override fun toString(): String {
            return "SubscribeAnchorInfo(uid=$uid, sid=$sid, ssid=$ssid, tpl=$tpl, name=$name," +
                " desc=$desc, avatar=$avatar, verify=$verify, token=$token, " +
                "users=$users, liveTime=$liveTime)"
        }
    }
}
