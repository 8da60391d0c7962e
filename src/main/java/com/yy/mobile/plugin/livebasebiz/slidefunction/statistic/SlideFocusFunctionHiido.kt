package com.yy.mobile.plugin.livebasebiz.slidefunction.statistic

/**
 * 直播间上划关注列表功能
 */
object SlideFocusFunctionHiido {

    /**
     * 直播间上划关注列表功能
     */
    const val EVENT_ID_SLIDE_FOCUS_LIST = "51009"


    /**
     * 直播间上划关注列表功能 - 显示
     */
    const val LABEL_ID_SLIDE_FOCUS_LIST_SHOW = "0010"


    /**
     * 直播间上划关注列表功能 - 点击列表项
     */
    const val LABEL_ID_SLIDE_FOCUS_LIST_ITEM_CLICK = "0011"


    /**
     * 直播间上划关注列表功能 - 列表项显示
     */
    const val LABEL_ID_SLIDE_FOCUS_LIST_ITEM_SHOW = "0012"


    /**
     * 直播间上划关注列表功能 - 列表上滑切换频道
     */
    const val LABEL_ID_SLIDE_FOCUS_LIST_SCROLL_UP = "0013"


    /**
     * 直播间上划关注列表功能 - 点击更多
     */
    const val LABEL_ID_SLIDE_FOCUS_LIST_CLICK_MORE = "0014"


    /**
     * 关注主播
     */
    const val ANCHOR_TYPE_FOCUS = "1"


    /**
     * 推荐主播/动态key值
     */
    const val ANCHOR_TYPE_RECOMMEND = "2"

}
