/*
 * Sends Hiido events for the up-slide follow list: the list being shown, items being shown and
 * clicked, an upward scroll that switches channel, and a click on more. Each method builds a new
 * string-to-string map of properties and converts numeric arguments to decimal text. It then hands
 * the map to the statistic core under event 51009 with the matching label from
 * SlideFocusFunctionHiido. The methods share no state, so they can be called in any order.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.statistic

import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore

object SlideFocusFunctionStatistic {


    /**
     * 关注列表显示
     */
    fun reportFocusListShow(anchorUid: Long, channelId: Long, tempId: String, showType: String) {
        // The map is fresh on every call, so no property carries over between reports; tempId goes
        // in as given, while the Long IDs become decimal text, e.g. channelId 87654 gives "87654".
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId //时间间隔
        // show_type is always written, so an empty showType still sends the key with an empty
        // value.
        property["show_type"] = showType
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFocusFunctionHiido.EVENT_ID_SLIDE_FOCUS_LIST,
                SlideFocusFunctionHiido.LABEL_ID_SLIDE_FOCUS_LIST_SHOW,
                property
            )
    }


    /**
     * 点击列表项
     */
    fun reportFocusListItemClick(
        anchorUid: Long,
        channelId: Long,
        tempId: Long,
        anchorType: String,
        position: Int,
        token: String,
        subChannelId: Long,
        tabName: String = "",
        showType: String = ""
    ) {

        // Here tempId is a Long, unlike the String taken by the list-show, scroll-up and more
        // reports, so it is converted like the other IDs.
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId.toString() //时间间隔
        property["key4"] = anchorType //主播类型
        property["key5"] = position.toString() //列表位置
        property["key6"] = token //traceid
        property["key7"] = subChannelId.toString() //子频道id
        // tabName and showType default to empty strings, so callers that omit them still send
        // tab_name and show_type, only empty.
        property["tab_name"] = tabName //文艺通用标签
        property["show_type"] = showType
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFocusFunctionHiido.EVENT_ID_SLIDE_FOCUS_LIST,
                SlideFocusFunctionHiido.LABEL_ID_SLIDE_FOCUS_LIST_ITEM_CLICK,
                property
            )
    }

    /**
     * 列表项显示
     */
    fun reportFocusListItemShow(
        anchorUid: Long,
        channelId: Long,
        tempId: Long,
        anchorType: String,
        position: Int,
        token: String,
        subChannelId: Long,
        tabName: String = "",
        showType: String = ""
    ) {

        // This builds the same nine properties as the item-click report, and only the ITEM_SHOW
        // label differs, so the two events carry matching fields.
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId.toString() //时间间隔
        property["key4"] = anchorType //主播类型
        property["key5"] = position.toString() //列表位置
        property["key6"] = token //traceid
        property["key7"] = subChannelId.toString() //子频道id
        property["tab_name"] = tabName //文艺通用标签
        property["show_type"] = showType
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFocusFunctionHiido.EVENT_ID_SLIDE_FOCUS_LIST,
                SlideFocusFunctionHiido.LABEL_ID_SLIDE_FOCUS_LIST_ITEM_SHOW,
                property
            )
    }

    /**
     * 列表上滑切换频道
     */
    fun reportFocusListScrollUp(anchorUid: Long, channelId: Long, tempId: String, tabName: String = "", showType: String) {

        // tabName has a default but showType after it does not, so a caller that skips tabName has
        // to pass showType by name.
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId //时间间隔
        property["tab_name"] = tabName
        property["show_type"] = showType
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFocusFunctionHiido.EVENT_ID_SLIDE_FOCUS_LIST,
                SlideFocusFunctionHiido.LABEL_ID_SLIDE_FOCUS_LIST_SCROLL_UP,
                property
            )
    }

    /**
     * 列表点击更多
     */
    fun reportFocusListClickMore(anchorUid: Long, channelId: Long, tempId: String) {

        // The more-click report sends only key1 to key3, with no tab_name or show_type keys at
        // all.
        val property : MutableMap<String, String> = mutableMapOf()
        property["key1"] = anchorUid.toString() //主播uid
        property["key2"] = channelId.toString() //频道id
        property["key3"] = tempId //时间间隔
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(
                SlideFocusFunctionHiido.EVENT_ID_SLIDE_FOCUS_LIST,
                SlideFocusFunctionHiido.LABEL_ID_SLIDE_FOCUS_LIST_CLICK_MORE,
                property
            )
    }
}
