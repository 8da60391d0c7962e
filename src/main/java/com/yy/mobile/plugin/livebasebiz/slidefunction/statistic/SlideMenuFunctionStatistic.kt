/*
 * Reports live-room three-dot menu actions to the Hiido statistic core. The report-user,
 * line-switch and live-manage clicks each send anchor uid, channel id and tempId under watch event
 * 51001 with their own label. The sub-channel report sends up to three events through one core
 * instance.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.statistic

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.yy.mobile.bizmodel.login.LoginUtil
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore

object SlideMenuFunctionStatistic {


    /**
     * 主持三点菜单-举报主播
     */
    fun reportReportUserClick(anchorUid: Long, channelId: Long, tempId: String) {
        // tempId is already a String, so toString() leaves it unchanged; the three click reports
        // build the same map and differ only in label.
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId.toString() //时间间隔
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFunctionStatisticConstant.EVENT_ID_LIVE_ROOM_WATCH,
                SlideFunctionStatisticConstant.EVENT_LABEL_SLIDE_MENU_REPORT_USER,
                property
            )
    }

    /**
     * 主播三点菜单-切换线路
     */
    fun reportLineSwitchClick(anchorUid: Long, channelId: Long, tempId: String) {
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId.toString() //时间间隔
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFunctionStatisticConstant.EVENT_ID_LIVE_ROOM_WATCH,
                SlideFunctionStatisticConstant.EVENT_LABEL_SLIDE_MENU_LINE_SWITCH,
                property
            )
    }

    /**
     * 主播三点菜单-开播管理
     */
    fun reportLineManageClick(anchorUid: Long, channelId: Long, tempId: String) {
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId.toString() //时间间隔
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFunctionStatisticConstant.EVENT_ID_LIVE_ROOM_WATCH,
                SlideFunctionStatisticConstant.EVENT_LABEL_SLIDE_MENU_LIVE_MANAGE,
                property
            )
    }


    /**
     * 主播三点菜单-子频道
     */
    fun reportSubChannel() {
        // A single core lookup is reused for every send below, and the sends run in order without
        // property maps.
        val hiidoStatisticCore: IHiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore::class.java)
        // This overload takes the logged-in uid from LoginUtil and a text key instead of an event
        // ID and label pair.
        hiidoStatisticCore.sendEventStatistic(
            LoginUtil.getUid(),
            "ChannelMoreSubClick"
        )
        // This is sent on every call, after the uid-based event.
        hiidoStatisticCore.sendEventStatistic(
            "51032",
            "0011"
        )
        // Kotlin's == tolerates null, so a null or differently cased business ID such as "Social"
        // skips the third event.
        if ("social" == ChannelApi.Factory.get().getBusinessId()) {
            hiidoStatisticCore.sendEventStatistic(
                "52701",
                "0014"
            )
        }
    }
}
