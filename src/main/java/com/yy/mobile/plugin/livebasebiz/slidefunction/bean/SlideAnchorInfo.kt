/*
 * Carries one anchor entry for the slide page; Gson maps each JSON key to the matching field, and
 * keys missing from the JSON leave the defaults of 0, null or an empty token.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.bean

import com.google.gson.annotations.SerializedName
import com.garvato.core.live.livedata.HomeItemLabelInfo

/**
 * 滑动页面推荐主播信息
 *
 */
data class SlideAnchorInfo(
    @SerializedName("aid")
    var aid: Long = 0,
    @SerializedName("sid")
    var sid: Long = 0,
    @SerializedName("ssid")
    var ssid: Long = 0,
    @SerializedName("tpl")
    var tpl: Long = 0,
    @SerializedName("users")
    var users: Long = 0,
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("attentionTag")
    var attentionTag: HomeItemLabelInfo? = null,
    @SerializedName("gameTag")
    var gameTag: HomeItemLabelInfo? = null,
    @SerializedName("token")
    var token: String = "",
) {

    /**
     * Recomputed on each read: "1" only when attentionTag's tag is non-empty, while a null
     * attentionTag, a null tag or an empty tag gives "2".
     */
    val anchorType: String get() {
        return if (attentionTag?.tag?.isNotEmpty() == true) {
            "1"
        } else {
            "2"
        }
    }
}
