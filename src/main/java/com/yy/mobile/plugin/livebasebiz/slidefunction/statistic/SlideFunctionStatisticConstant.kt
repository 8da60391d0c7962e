/*
 * Collects event ID and label strings for live-room slide menu reports; a label is sent together
 * with an event ID, as SlideMenuFunctionStatistic does with EVENT_ID_LIVE_ROOM_WATCH and three
 * menu labels. EVENT_LIVE_ROOM_BASIC_FUNCTION has the same value as
 * SlideFocusFunctionHiido.EVENT_ID_SLIDE_FOCUS_LIST. NEW_GUIDE and CALLUP_POP_SHOW both hold 0014,
 * so a label alone does not tell those two reports apart.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.statistic

object SlideFunctionStatisticConstant {

    /**
     * 事件ID
     */
    const val EVENT_LIVE_ROOM_BASIC_FUNCTION = "51009"
    const val EVENT_LIVE_ROOM_BASIC_FUNCTION_NEW_GUIDE = "51816"
    const val EVENT_LIVE_ROOM_BASIC_FUNCTION_CALLUP = "51070"

    /**
     * This is a separate string from EVENT_LIVE_ROOM_BASIC_FUNCTION_CALLUP, so the two are
     * distinct event IDs.
     */
    const val EVENT_LIVE_ROOM_BASIC_FUNCTION_CALLUP_NEW = "52202"

    /**
     * 直播间点击链接打开常规事件ID
     */
    const val EVENT_ID_LIVE_ROOM_WATCH = "51001"

    /**
     * 直播间点击播放器下的PC和音频模块 事件Label
     */
    const val EVENT_LABEL_LIVE_PLAY_PAGE_AUDIO_STATE = "0052"

    /**
     * 侧边栏三点菜单-举报主播 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_REPORT_USER = "0080"

    /**
     * 侧边栏三点菜单-线路切换 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_LINE_SWITCH = "0081"

    /**
     * 侧边栏三点菜单-开播设置 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_LIVE_MANAGE = "0082"


    /**
     * 侧边栏三点菜单-新人引入入口展示
     */
    const val EVENT_LABEL_SLIDE_MENU_NEW_GUIDE = "0014"

    /**
     * 侧边栏三点菜单-展示博主召回 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_CALLUP_SHOW = "0012"

    /**
     * 侧边栏三点菜单-点击博主召回 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_CALLUP_CLICK = "0013"

    /**
     * 侧边栏三点菜单-弹框展示博主召回 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_CALLUP_POP_SHOW = "0014"

    /**
     * 侧边栏三点菜单-弹框点击博主召回 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_CALLUP_POP_CLICK = "0015"

    /**
     * 侧边栏三点菜单-博主召回状态 事件Label
     */
    const val EVENT_LABEL_SLIDE_MENU_CALLUP_STATUS = "0001"
}
