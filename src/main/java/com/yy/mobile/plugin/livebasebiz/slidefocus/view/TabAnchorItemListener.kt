/*
 * Connects a tab's anchor adapter to its component. Clicks go to onAnchorItemClick whatever the
 * item is. getComponentShowType asks the component on each call, so the adapter sees its current
 * show type.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlideAnchorInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideAnchorAdapter

class TabAnchorItemListener(private val tabViewPresenter: LiveSlideFocusListComponent2.TabViewPresenter) :
    LiveSlideAnchorAdapter.ILiveItemListener {
    override fun onItemClick(item: SlideAnchorInfo) {
        tabViewPresenter.component.onAnchorItemClick()
    }

    override fun getComponentShowType(): String {
        return tabViewPresenter.component.getShowType()
    }

}
