package com.yy.mobile.plugin.livebasebiz.slidefunction.statistic

/**
 * Hiido 事件 ID
 */
object LuckyRotateWheelGuideHiido {

    /**
     * 直播间底部 TAB
     */
    const val EVENT_ID_LIVE_BOTTOM_TAB = "50003"


    /**
     * 幸运转盘引导模块显示
     */
    const val LABEL_ID_LUCKY_ROTATE_WHEEL_GUIDE_SHOW = "0010"


    /**
     * 幸运转盘引导模块点击设置
     */
    const val LABEL_ID_LUCKY_ROTATE_WHEEL_GUIDE_SETTING_CLICK = "0011"

}
