/*
 * Reports side-bar and exit-recommendation statistics. Every public call ends in send, which
 * reports the label and any key/value pairs under one of two event ids, together with the
 * logged-in uid. The only state is expSrc, which side-bar item clicks attach as exp_src.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFunctionStatistic
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore

/**
 * 激活引导（侧边栏）与退出挽留弹窗的统计
 */
object StatisticUtil {
    /**
     * LABEL_TAG_SHOWN and LABEL_RECOMMEND_CANCEL share a value but go out under different event
     * ids.
     */
    private const val LABEL_TAG_SHOWN = "0017"
    private const val LABEL_TAG_CLICK = "0018"
    private const val LABEL_SLIDE_BAR_HIDE = "0019"
    private const val LABEL_RECOMMEND_BACK_TO_LIVE_ROOM = "0016"
    private const val LABEL_RECOMMEND_CANCEL = "0017"

    /**
     * 侧边栏的展示来源：1 点击引导标签，2 自动滑入，3 手势滑入；收起时清空
     */
    private var expSrc = ""

    fun setExpSrc(src: String) {
        expSrc = src
    }

    fun staticTagShown() {
        sendSlideBar(LABEL_TAG_SHOWN)
    }

    fun staticTagClick() {
        sendSlideBar(LABEL_TAG_CLICK)
    }

    fun staticSlideBarShown(type: String) {
        // Also records the source, so after staticSlideBarShown("2") the next item click reports
        // exp_src "2".
        expSrc = type
        sendSlideBar(SlideFunctionStatistic.EVENT_LABEL_LIVE_SLIDE_SHOW, "type" to type)
    }

    fun staticSlideBarHide(type: String) {
        sendSlideBar(LABEL_SLIDE_BAR_HIDE, "type" to type)
    }

    fun staticSlideBarItemClick(uid: Long, position: Int) {
        sendSlideBar(
            SlideFunctionStatistic.EVENT_LABEL_LIVE_SLIDE_RECOMMEND_LIVE_CLICK,
            "aid" to uid.toString(), "position" to position.toString(), "exp_src" to expSrc
        )
    }

    fun staticRecommendShown(type: String) {
        sendRecommend(SlideFunctionStatistic.EVENT_LABEL_LIVE_RECOMMEND_POP_SHOW, "type" to type)
    }

    /**
     * Position and uid are sent as strings; with the default uid, aid is "0".
     */
    fun staticRecommendItemClick(type: String, position: Int, uid: Long = 0) {
        sendRecommend(
            SlideFunctionStatistic.EVENT_LABEL_LIVE_RECOMMEND_POP_CLICK,
            "type" to type, "position" to position.toString(), "aid" to uid.toString()
        )
    }

    fun staticRecommendBtnClickBackToHomePage() {
        sendRecommend(SlideFunctionStatistic.EVENT_LABEL_LIVE_RECOMMEND_POP_BACK_CLICK)
    }

    fun staticRecommendBtnClickBackToLiveRoom() {
        sendRecommend(LABEL_RECOMMEND_BACK_TO_LIVE_ROOM)
    }

    fun staticRecommendDiaCancel(type: String) {
        sendRecommend(LABEL_RECOMMEND_CANCEL, "type" to type)
    }

    private fun sendSlideBar(label: String, vararg property: Pair<String, String>) {
        send(SlideFunctionStatistic.EVENT_ID_LIVE_ROOM_BASIC, label, property)
    }

    private fun sendRecommend(label: String, vararg property: Pair<String, String>) {
        send(SlideFunctionStatistic.EVENT_ID_LIVE_RECOMMEND, label, property)
    }

    /**
     * The pairs become a mutable map; with no pairs the map is empty, and a repeated key keeps its
     * last value.
     */
    private fun send(eventId: String, label: String, property: Array<out Pair<String, String>>) {
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
            .sendEventStatistic(LoginUtil.getUid(), eventId, label, mutableMapOf(*property))
    }
}
