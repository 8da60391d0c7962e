package com.yy.mobile.plugin.livebasebiz.slidefunction.bean

import com.google.gson.annotations.SerializedName

/**
 * 滑动页面主播信息结构
 *
 */
data class SlidePageInfo(
    @SerializedName("currentPage")
    var currentPage: Int = 1,
    @SerializedName("lastPage")
    var lastPage: Boolean = false,
    @SerializedName("anchorInfoList")
    var anchorInfoList: MutableList<SlideAnchorInfo>? = null
)
