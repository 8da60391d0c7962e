/*
 * Holds the endpoint URLs and preference keys for the slide-focus features, plus default timings.
 * Each URL is built once, when the object is first accessed, from a host chosen by the environment
 * setting, so later environment changes do not alter URLs already built.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus

import com.garvato.core.EnvUriSetting

object Constants {
    private var SERVER_HOST = "https://test-exposure.service.example"

    /**
     * Returns the production host only when the environment setting equals Product; any other
     * setting gets the test host.
     */
    private fun getSERVER_HOST(): String {
        return if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) "https://exposure.service.example" else "https://test-exposure.service.example"
    }

    val SLIDE_BAR_URL = getSERVER_HOST() + "/function/sidebar"
    val POP_URL = getSERVER_HOST() + "/function/halfWindow"
    val BASETOOL_ANCHOR_URL = getSERVER_HOST() + "/function/isBaseToolAnchor"
    val CONFIG_URL = getSERVER_HOST() + "/popWin/checkIfPop"
    val SLIDE_TABS_URL = getSERVER_HOST() + "/slide/tabs"
    /**
     * Ends with a slash, unlike the other URLs, so a following segment can be appended directly.
     */
    val SLIDE_TABS_DATA_URL = getSERVER_HOST() + "/slide/tab/"


    const val SHOWN_COUNT_OF_DAY_KEY = "shownCountOfDayKey"
    const val LAST_TIME_SHOWN_OF_MILL_KEY = "lastTimeShownOfMillKey"

    const val RECOMMEND_POP_COUNT = "recommendPopCount"
    const val LAST_TIME_POP_RECOMMEND_OF_MILL_KEY = "lastTimeShownOfMillKey"

    const val RECOMMEND_POP_COUNT_WITH_SCENE = "recommendPopCount_WithScene"
    const val LAST_TIME_POP_RECOMMEND_OF_MILL_KEY_WITH_SCENE = "lastTimeShownOfMillKey_WithScene"

    const val DEFAULT_DELAY_SHOWN_SECONDS = 5L//首次进入是展示弹窗延时，默认为5秒
    const val DEFAULT_DELAY_SHAKE_SECONDS = 60L//提醒检测界面抖动震荡的时间间隔，默认60秒
    const val DEFAULT_DELAY_HIDE_SECONDS = 5L//点击“x”后自动检测的消失的延时，默认5秒
    /**
     * 24 × 60 × 60 × 1000 milliseconds, i.e. one day.
     */
    const val ONE_DAY_MILL_SEC = 86400000L

    //h5弹窗记录时间
    const val LAST_TIME_POP_H5_GUIDE = "lastTimePopH5Guide"
}
