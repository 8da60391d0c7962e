/*
 * Recommend-adapter item listener that drops the tapped item and forwards each click to
 * onAnchorItemClick, the same path FocusAnchorItemListener uses.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SubscribeAnchorListInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideRecommendAnchorAdapter

class RecommendAnchorItemListener(private val component: LiveSlideFocusListComponent) :
    LiveSlideRecommendAnchorAdapter.ILiveItemListener {
    override fun onItemClick(item: SubscribeAnchorListInfo.SubscribeAnchorInfo) {
        component.onAnchorItemClick()
    }
}
