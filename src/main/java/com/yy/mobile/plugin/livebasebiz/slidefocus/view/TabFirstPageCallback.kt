/*
 * Callback for a tab's page data. It hands the possibly null SlidePageInfo, together with the
 * tab's TextView, to onTabsDataArrived.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.widget.TextView

import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlidePageInfo

internal class TabFirstPageCallback(
    private val tabViewPresenter: LiveSlideFocusListComponent2.TabViewPresenter,
    private val tabView: TextView
) : Function1<SlidePageInfo?, Unit> {
    override fun invoke(newData: SlidePageInfo?) {
        tabViewPresenter.component.onTabsDataArrived(tabView, newData)
    }
}
