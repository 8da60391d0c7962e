/*
 * Reports the lucky rotate wheel guide being shown and its settings being clicked to the Hiido
 * statistic core, each as a single event and label with no extra properties.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.statistic

import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore

object LuckyRotateWheelGuideStatistic {

    /**
     * 幸运转盘引导模块显示
     */
    fun reportLuckyRotateWheelGuideShow() {
        // These literals equal EVENT_ID_LIVE_BOTTOM_TAB and the show label in
        // LuckyRotateWheelGuideHiido.
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                "50003",
                "0010"
            )
    }

    /**
     * 幸运转盘引导模块点击设置
     */
    fun reportLuckyRotateWheelGuideSettingsClick() {
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                "50003",
                "0011"
            )
    }
}
