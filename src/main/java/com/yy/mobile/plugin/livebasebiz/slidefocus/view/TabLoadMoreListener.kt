/*
 * Handles load-more on a tab's refresh layout. It asks the presenter for the page after
 * pageData.currentPage, for example page 3 when currentPage is 2, and passes the result with the
 * adapter to onMorePageDataArrived.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlidePageInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideAnchorAdapter
import com.yy.mobile.util.log.MLog

internal class TabLoadMoreListener(
    private val tabViewPresenter: LiveSlideFocusListComponent2.TabViewPresenter,
    private val pageData: SlidePageInfo,
    private val adapter: LiveSlideAnchorAdapter
) : OnLoadmoreListener {
    override fun onLoadmore(it: RefreshLayout) {
        MLog.info("LiveSlideFocusListComponent2", "[onLoadmore] currentPage:" + pageData.currentPage)
        // When checkNetToast returns false, no request is sent and the footer stops at once.
        if (tabViewPresenter.component.checkNetToast()) {
            tabViewPresenter.component.selfPresenter.loadMorePage(
                tabViewPresenter.tab.code,
                pageData.currentPage + 1
            ) { newData ->
                tabViewPresenter.onMorePageDataArrived(adapter, newData)
            }
            // The footer closes after 1000 ms regardless of when the page callback fires.
            tabViewPresenter.refreshLayout.finishLoadmore(1000)
        } else {
            tabViewPresenter.refreshLayout.finishLoadmore()
        }
    }
}
