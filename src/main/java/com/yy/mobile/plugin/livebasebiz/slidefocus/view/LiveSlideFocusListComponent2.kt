/*
 * Shows a side panel of anchor lists under up to three tabs; each tab's TextView holds, as its
 * tag, a TabViewPresenter that owns that tab's RecyclerView and SmartRefreshLayout. requestUiData
 * asks the presenter for the tab list, and onTabsArrived binds the tabs and simulates a click on
 * the first one. A click on a tab with no adapter yet asks for page 1 through
 * selfPresenter.loadMorePage. onTabsDataArrived takes a tab view and its page and builds the grid;
 * later pages arrive through onMorePageDataArrived. selectedSlideTabView and mIsLoadingStart are
 * shared by all tabs, so the loading animation and the selection state are global to the panel.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.StatisticUtil
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.LiveSlideFocusListPresenter2
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlidePageInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlideTab
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFocusFunctionStatistic
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideAnchorAdapter
import com.yy.mobile.ui.utils.GridSpaceItemDecoration
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore
import java.util.LinkedHashMap
import tv.athena.util.toast.ToastUtil

/**
 * 滑动列表
 */
@DelegateBind(presenter = LiveSlideFocusListPresenter2::class)
open class LiveSlideFocusListComponent2 : LiveSlideFocusListComponent() {

    /**
     * Holds the last non-empty tab list received; only indices 0 to 2 are ever bound to views, so
     * a fourth tab or more is ignored.
     */
    private var tabList: List<SlideTab> = mutableListOf()
    /**
     * The tab whose presenter is active; onTabClicked uses it to ignore a repeat click, and
     * requestUiData reads its tag to decide whether data must be fetched again.
     */
    private var selectedSlideTabView: TextView? = null
    /**
     * Makes start and stop of the loading animation idempotent, e.g. two unloaded tabs clicked in
     * a row start the animation only once, and a stop with no running animation does nothing.
     */
    private var mIsLoadingStart: Boolean = false

    companion object {
        private const val TAG = "LiveSlideFocusListComponent2"
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_live_slide_focus_list_component2
    }

    /**
     * The root click hides the panel, sending the hide statistic with "1" only while the
     * active-user guide is enabled; both the network-error text and the no-data text retry through
     * requestUiData.
     */
    override fun assignViews() {
        requireView().findViewById<LinearLayout>(R.id.slide_focus_list_component_root2)
            ?.setOnClickListener {
                if (isActiveUseGuideEnable()) {
                    StatisticUtil.staticSlideBarHide("1")
                }
                onHideSlideFocusListComponent()
            }
        requireView().findViewById<View>(R.id.bg_tabs).setOnClickListener(TabsBackgroundClickListener)

        requireView().findViewById<TextView>(R.id.txv_network_unavailable).setOnClickListener {
            MLog.info(TAG, "网络异常点击重试")
            requestUiData()
        }

        requireView().findViewById<TextView>(R.id.txv_no_data).setOnClickListener {
            MLog.info(TAG, "无数据点击重试")
            requestUiData()
        }
    }

    /**
     * 接口请求到tab数据
     */
    fun onTabsArrived(tabList: List<SlideTab>?) {
        // Responses can come back after the component's view is gone; without this guard
        // requireView would throw.
        if (view == null) return
        // A null or empty list stops the loading animation and shows the panel-wide no-data text,
        // which retries on click.
        if (tabList == null || tabList.isEmpty()) {
            stopLoadingAnimation()
            showNoDataViews()
        } else {
            this.tabList = tabList
            handleTabList()
            // Cleared so that the guard in onTabClicked cannot skip the first tab when it was
            // already the selected view before this refresh.
            selectedSlideTabView = null
            val tab1View = requireView().findViewById<TextView>(R.id.txv_tab1)
            // The list is non-empty here, so handleSingleTab has just put a TabViewPresenter into
            // tab1's tag, which onTabClicked casts without a check.
            onTabClicked(tab1View) // 模拟tab1点击
        }
    }

    /**
     * 各tab下主播接口请求到数据
     */
    internal fun onTabsDataArrived(tabView: TextView, data: SlidePageInfo?) {
        if (view == null) return
        // Any arrival, even an empty one, clears both error texts and the loading indicator before
        // the data is checked.
        requireView().findViewById<TextView>(R.id.txv_network_unavailable).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_no_data).visibility = View.GONE
        stopLoadingAnimation()
        hideLoadingViews()
        // An empty page shows only the per-tab no-data text; the tab's refresh layout, made
        // visible in onTabClick, stays visible, and no adapter is created, so a later click on
        // this tab requests page 1 again.
        if (data == null || data.anchorInfoList.isNullOrEmpty()) {
            MLog.info(TAG, "data invalid: $data")
            requireView().findViewById<TextView>(R.id.txv_tab_no_data).visibility = View.VISIBLE
            return
        }
        val slideTabPresenter = tabView.tag as TabViewPresenter
        slideTabPresenter.initFirstPage(data)
    }

    /**
     * 处理列表数据
     */
    private fun handleTabList() {
        // getOrNull yields null for missing tabs, so with two tabs the third tab text is hidden
        // while its list views are left as they are.
        val slideTab1 = tabList.getOrNull(0)
        val txvTab1 = requireView().findViewById<TextView>(R.id.txv_tab1)
        val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_1)
        val smartRefresh1 = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_1)
        handleSingleTab(slideTab1, txvTab1, rv1, smartRefresh1)

        val slideTab2 = tabList.getOrNull(1)
        val txvTab2 = requireView().findViewById<TextView>(R.id.txv_tab2)
        val rv2 = requireView().findViewById<RecyclerView>(R.id.rv_2)
        val smartRefresh2 = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_2)
        handleSingleTab(slideTab2, txvTab2, rv2, smartRefresh2)

        val slideTab3 = tabList.getOrNull(2)
        val txvTab3 = requireView().findViewById<TextView>(R.id.txv_tab3)
        val rv3 = requireView().findViewById<RecyclerView>(R.id.rv_3)
        val smartRefresh3 = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_3)
        handleSingleTab(slideTab3, txvTab3, rv3, smartRefresh3)
    }

    private fun handleSingleTab(
        tab: SlideTab?,
        txvTab: TextView,
        recyclerView: RecyclerView,
        refreshLayout: SmartRefreshLayout
    ) {
        if (tab == null) {
            txvTab.visibility = View.GONE
        } else {
            txvTab.visibility = View.VISIBLE
            txvTab.text = tab.name
            // The tag is the only link from a tab view to its presenter; each call to
            // handleTabList replaces it with a fresh presenter bound to the same RecyclerView and
            // refresh layout.
            txvTab.tag = TabViewPresenter(tab, recyclerView, refreshLayout)
            txvTab.setOnClickListener {
                onTabClicked(it as TextView)
            }
        }
    }


    /**
     * tab 被点击
     */
    private fun onTabClicked(tabView: TextView) {
        // A repeat click on the selected tab does nothing while that tab is visible; a hidden
        // selected tab passes through and is set up again.
        if (selectedSlideTabView == tabView && tabView.visibility == View.VISIBLE) return
        // All three tabs are reset to the unchecked colour and normal weight before the clicked
        // one gets the checked colour and bold weight.
        val unCheckedColor = resources.getColor(R.color.lbb_slide_focus_list_tab_unchecked)
        arrayOf(
            requireView().findViewById<TextView>(R.id.txv_tab1),
            requireView().findViewById<TextView>(R.id.txv_tab2),
            requireView().findViewById<TextView>(R.id.txv_tab3)
        ).forEach {
            it.setTextColor(unCheckedColor)
            it.setTypeface(it.typeface, Typeface.NORMAL)
        }
        tabView.setTextColor(resources.getColor(R.color.lbb_slide_focus_list_tab_checked))
        tabView.setTypeface(tabView.typeface, Typeface.BOLD)
        // Every list is hidden first; the selected presenter's onTabClick then makes only its own
        // refresh layout visible.
        arrayOf(
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_1),
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_2),
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_3)
        ).forEach { it.visibility = View.GONE }
        val slideTabPresenter = tabView.tag as TabViewPresenter
        slideTabPresenter.onTabClick(tabView)
        selectedSlideTabView = tabView
        // Cleared on each switch, since that text belongs to whichever tab was last found empty.
        requireView().findViewById<TextView>(R.id.txv_tab_no_data).visibility = View.GONE
    }

    /**
     * Both flags are ignored; this panel has a single no-data state that also hides the tabs, the
     * lists and the loading views.
     */
    override fun showNoDataViews(showFocus: Boolean, showRecommend: Boolean) {
        requireView().findViewById<TextView>(R.id.txv_no_data)?.visibility = View.VISIBLE
        hideLoadingViews()
        hideContentViews()
        requireView().findViewById<TextView>(R.id.txv_network_unavailable).visibility = View.GONE
    }

    private fun showNoNetworkViews() {
        hideContentViews()
        hideLoadingViews()
        requireView().findViewById<TextView>(R.id.txv_no_data)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_tab_no_data)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_network_unavailable)?.visibility = View.VISIBLE
    }

    /**
     * 进入加载状态，隐藏其它视图
     */
    private fun showLoadingState() {
        hideContentViews()
        requireView().findViewById<TextView>(R.id.txv_no_data)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_tab_no_data)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_network_unavailable)?.visibility = View.GONE
    }

    private fun hideContentViews() {
        requireView().findViewById<TextView>(R.id.txv_tab1)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_tab2)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_tab3)?.visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_1)?.visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_2)?.visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_3)?.visibility = View.GONE
    }

    /**
     * Left empty so the loading indicator appears only through startLoadingAnimation, which the
     * mIsLoadingStart flag controls.
     */
    override fun conditionShowLoading() {
    }

    override fun adaptPortraitScreen() {
        adaptContentArea(R.dimen.lbb_live_slide_function_component_portrait_width)
    }

    /**
     * Changes nothing unless the content area's layout params are LinearLayout.LayoutParams;
     * otherwise it sets the width from the given dimension and the height to match the parent.
     */
    private fun adaptContentArea(widthId: Int) {
        val layoutParams =
            (requireView().findViewById<ConstraintLayout>(R.id.slide_focus_list_component2)?.layoutParams as? LinearLayout.LayoutParams)
                ?: return
        layoutParams.width = resources.getDimensionPixelSize(widthId)
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requireView().findViewById<ConstraintLayout>(R.id.slide_focus_list_component2)
            .layoutParams = layoutParams
    }

    override fun adaptLandscapeScreen() {
        adaptContentArea(R.dimen.lbb_live_slide_function_component_landscape_width)
    }

    /**
     * There are three cases: the selected tab already has items, the network is available, or
     * neither. In the first case, if the selected tab view is still visible, onTabClicked returns
     * at its guard, so only the two error texts get hidden.
     */
    override fun requestUiData() {
        if (view == null) return
        val tabPresenter = selectedSlideTabView?.tag as? TabViewPresenter
        if (tabPresenter != null && !tabPresenter.isFirstPageEmpty()) {
            // 数据存在则显示数据
            onTabClicked(selectedSlideTabView!!)
            requireView().findViewById<TextView>(R.id.txv_no_data)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txv_network_unavailable)?.visibility = View.GONE
        } else if (isNetworkAvailable()) {
            // Tabs and lists are hidden while the tab list reloads; onTabsArrived shows them again
            // through handleSingleTab.
            showLoadingState()
            startLoadingAnimation()
            presenter.requestData()
        } else {
            showNoNetworkViews()
        }
    }

    /**
     * 开启加载动画
     */
    private fun startLoadingAnimation() {
        // The loading drawable is set again each time, and start is called only when it is an
        // AnimationDrawable; the loading views are shown after that.
        MLog.info(TAG, "startLoadingAnimation: mIsLoadingStart:%b", mIsLoadingStart)
        if (mIsLoadingStart) return
        requireView().findViewById<ImageView>(R.id.imv_loading).clearAnimation()
        requireView().findViewById<ImageView>(R.id.imv_loading)
            .setImageResource(R.drawable.anim_yybear_loading)
        val anim = requireView().findViewById<ImageView>(R.id.imv_loading).drawable
        (anim as? AnimationDrawable)?.start()
        showLoadingViews()
        mIsLoadingStart = true
    }

    private fun stopLoadingAnimation() {
        MLog.info(TAG, "stopLoadingAnimation: mIsLoadingStart:%b", mIsLoadingStart)
        if (!mIsLoadingStart) return
        // Only a non-null drawable is stopped; the flag is reset even when the ImageView had no
        // drawable.
        if (requireView().findViewById<ImageView>(R.id.imv_loading).drawable != null)
            (requireView().findViewById<ImageView>(R.id.imv_loading)
                .drawable as AnimationDrawable).stop()
        hideLoadingViews()
        mIsLoadingStart = false
    }

    private fun hideLoadingViews() {
        requireView().findViewById<ImageView>(R.id.imv_loading)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txv_loading)?.visibility = View.GONE
    }

    private fun showLoadingViews() {
        requireView().findViewById<ImageView>(R.id.imv_loading)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txv_loading)?.visibility = View.VISIBLE
    }

    /**
     * Binds one tab to its list views. The adapter on the RecyclerView is the marker that the
     * tab's first page has been built, because only initFirstPage sets it.
     */
    inner class TabViewPresenter(
        internal val tab: SlideTab,
        private val recyclerView: RecyclerView,
        internal val refreshLayout: SmartRefreshLayout
    ) {
        /**
         * Gives classes that are built with only this presenter access to the outer component.
         */
        internal val component get() = this@LiveSlideFocusListComponent2

        fun onTabClick(tabView: TextView) {
            refreshLayout.visibility = View.VISIBLE
            MLog.info(TAG, "tab clicked: $tab")
            // A null adapter means page 1 was never built for this tab, so it is requested by
            // tab.code with a callback that holds this presenter and the tab view.
            if (recyclerView.adapter == null) {
                // 当前tab 数据还未请求
                startLoadingAnimation()
                selfPresenter.loadMorePage(tab.code, 1, TabFirstPageCallback(this, tabView))
            } else {
                stopLoadingAnimation()
            }
            // Sent on every click that passes the guard in onTabClicked, including the simulated
            // click on the first tab.
            reportTabClick()

            // 点击任意导航即中止新手引导
            activeUserGuideCtrl?.cancelDelayTask()
        }

        /**
         * Counts as empty when there is no adapter as well as when the adapter has zero items.
         */
        fun isFirstPageEmpty(): Boolean {
            val adapter = recyclerView.adapter
            return (adapter?.itemCount ?: 0) == 0
        }

        /**
         * Builds a two-column grid. The spacing in dp is converted to pixels, e.g. 8dp at density
         * 3 gives 24px; it is passed as top 14, left 8, right 8, a fourth value of 0, and bottom 5
         * dp. Each call adds another decoration and another scroll listener to the same
         * RecyclerView.
         */
        fun initFirstPage(data: SlidePageInfo) {
            val context = requireContext()
            val adapter = LiveSlideAnchorAdapter(context, tab.name)
            recyclerView.adapter = adapter
            adapter.iLiveItemListener = TabAnchorItemListener(this)
            val gridLayoutManager = GridLayoutManager(context, 2)
            recyclerView.layoutManager = gridLayoutManager
            val left = ResolutionUtils.convertDpToPixel(8f, context).toInt()
            val right = ResolutionUtils.convertDpToPixel(8f, context).toInt()
            val top = ResolutionUtils.convertDpToPixel(14f, context).toInt()
            val bottom = ResolutionUtils.convertDpToPixel(5f, context).toInt()
            val spacingInPixel = GridSpaceItemDecoration(top, left, right, 0, bottom)
            recyclerView.addItemDecoration(spacingInPixel)
            onPageDataArrived(adapter, data)
            // Pull-to-refresh is turned off; after the first page, only load-more fetches data.
            refreshLayout.setEnableRefresh(false)
            doOnAnchorListScroll()
        }

        /**
         * 加载下一页的回调
         */
        internal fun onMorePageDataArrived(adapter: LiveSlideAnchorAdapter, data: SlidePageInfo?) {
            // The load-more footer is finished before the null check so that it ends on failure
            // too; on failure the listener from the previous page stays set, so the next load-more
            // asks for the same next page.
            refreshLayout.finishLoadmore()
            if (data == null) {
                ToastUtil.showToast("请求失败了")
                return
            }
            onPageDataArrived(adapter, data)
        }

        /**
         * The second argument to populateData is true only for page 1. Load-more is enabled
         * exactly when the page is not the last one, and a new listener is installed that carries
         * this page's data; e.g. page 3 with lastPage false installs a listener built from page 3,
         * and a last page clears the listener.
         */
        private fun onPageDataArrived(adapter: LiveSlideAnchorAdapter, data: SlidePageInfo) {
            if (!data.anchorInfoList.isNullOrEmpty()) {
                adapter.populateData(data.anchorInfoList!!, data.currentPage == 1)
            }
            refreshLayout.setEnableLoadmore(!data.lastPage)
            MLog.info(TAG, "onPageDataArrived page:${data.currentPage} isLast:${data.lastPage}")
            if (refreshLayout.isEnableLoadmore) {
                refreshLayout.setOnLoadmoreListener(TabLoadMoreListener(this, data, adapter))
            } else {
                refreshLayout.setOnLoadmoreListener(null)
            }
        }

        /**
         * Each list gets a scroll listener built around this presenter.
         */
        private fun doOnAnchorListScroll() {
            val scrollListener: RecyclerView.OnScrollListener =
                AnchorListScrollListener(this)
            recyclerView.addOnScrollListener(scrollListener)
        }

        /**
         * The event IDs are fixed; the tab name is the only property sent.
         */
        private fun reportTabClick() {
            val property: MutableMap<String, String> = LinkedHashMap()
            property["tab_name"] = tab.name
            CoreFactory.getCore(IHiidoStatisticCore::class.java)
                .sendEventStatistic("56003", "0011", property)
        }
    }

    /**
     * Casts the presenter that the component is bound to; every tab request goes through it.
     */
    internal val selfPresenter: LiveSlideFocusListPresenter2
        get() = presenter as LiveSlideFocusListPresenter2

    /**
     * Sends an exposure statistic for each visible item. With no visible items the layout manager
     * returns -1 for both positions, and the range check skips -1. The cast needs a
     * LinearLayoutManager, which GridLayoutManager is a subclass of. Positions are reported
     * 1-based, e.g. visible items 0 to 3 are reported as 1 to 4.
     */
    internal fun reportAnchorItemShow(recyclerView: RecyclerView, tabName: String) {
        val itemCount = (recyclerView.adapter as? LiveSlideAnchorAdapter)?.itemCount ?: 0
        if (itemCount <= 0) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        MLog.info(TAG, "reportShow firstPos:$firstPos, lastPos=$lastPos")
        for (pos in firstPos..lastPos) {
            if (pos !in 0 until itemCount) continue
            val item = (recyclerView.adapter as LiveSlideAnchorAdapter).getItem(pos)
            SlideFocusFunctionStatistic.reportFocusListItemShow(
                item.aid,
                item.sid,
                item.tpl,
                item.anchorType,
                pos + 1,
                item.token,
                item.ssid,
                tabName,
                getShowType()
            )
            MLog.debug(TAG, "report item[$pos] show =%s", item.desc)
        }
    }

    /**
     * A fixed show type that is passed with every item exposure reported above.
     */
    override fun getShowType(): String {
        return "740"
    }
}
