package com.yy.mobile.plugin.livebasebiz.slidefunction.bean

import com.google.gson.annotations.SerializedName

/**
 * 滑动页标签信息
 *
 */
data class SlideTab(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("code")
    var code: String = "",
    @SerializedName("name")
    var name: String = ""
)
