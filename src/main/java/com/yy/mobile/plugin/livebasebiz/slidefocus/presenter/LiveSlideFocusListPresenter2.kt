/*
 * Subclass for the tabbed, paged list. requestData fetches the tabs for
 * LiveSlideFocusListComponent2, and loadMorePage fetches one page of a tab. Both use the base
 * query and request(), so any failure arrives as null.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.presenter

import com.google.gson.reflect.TypeToken
import com.yy.mobile.plugin.livebasebiz.slidefocus.Constants
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponent2
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlidePageInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlideTab

/**
 * 分 tab 分页的侧滑列表：先拉 tab 列表，再按 tab 分页拉主播
 */
open class LiveSlideFocusListPresenter2 : LiveSlideFocusListPresenter() {

    /**
     * 分 tab 的列表自己建适配器，不用旧版的两个
     */
    override fun onViewCreated() {
    }

    override fun requestData() {
        // With a view of any other type, the tabs are dropped.
        request<List<SlideTab>>(
            Constants.SLIDE_TABS_URL, requestParam(),
            TypeToken.getParameterized(List::class.java, SlideTab::class.java).type
        ) { tabs -> (view as? LiveSlideFocusListComponent2)?.onTabsArrived(tabs) }
    }

    fun loadMorePage(tabCode: String, page: Int, callback: (SlidePageInfo?) -> Unit) {
        val param = requestParam()
        // The tab code goes on the URL and the page number into the shared query.
        param.put("page", page.toString())
        request(Constants.SLIDE_TABS_DATA_URL + tabCode, param, SlidePageInfo::class.java, callback)
    }
}
