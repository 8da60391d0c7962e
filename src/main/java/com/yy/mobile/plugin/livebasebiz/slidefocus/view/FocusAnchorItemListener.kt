/*
 * Push-adapter item listener that ignores which anchor was tapped and forwards every click to the
 * component's onAnchorItemClick.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SubscribeAnchorListInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideFocusPushAdapter

class FocusAnchorItemListener(private val component: LiveSlideFocusListComponent) :
    LiveSlideFocusPushAdapter.ILiveItemListener {
    override fun onItemClick(item: SubscribeAnchorListInfo.SubscribeAnchorInfo) {
        component.onAnchorItemClick()
    }
}
