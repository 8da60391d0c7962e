/*
 * Tracks a RecyclerView's vertical scroll for one tab to drive exposure reports and to cancel a
 * guide. onScrolled adds each dy to scrollYAmount. onScrollStateChanged reports shown items when a
 * drag-started scroll goes idle, and sends a scroll-up report when the net movement is positive.
 * It then resets the total for the next gesture.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.ActiveUserGuideCtrl
import com.yy.mobile.util.ResolutionUtils

class AnchorListScrollListener(private val tabViewPresenter: LiveSlideFocusListComponent2.TabViewPresenter) :
    RecyclerView.OnScrollListener() {
    //记忆的滑动距离
    private var scrollYAmount = 0
    private var isScrolling = false
    /**
     * With the 4dp threshold, a density of 2 gives 8 px, so more than 8 px of net movement in
     * either direction cancels the guide.
     */
    private val scrollYThreshold =
        ResolutionUtils.convertDpToPixel(4f, tabViewPresenter.component.context).toInt()
    /**
     * Set to null after the first cancel, so later scrolls skip the guide for the life of this
     * listener; the idle reset does not restore it.
     */
    private var tmpActiveUserGuideCtrl: ActiveUserGuideCtrl? = tabViewPresenter.component.activeUserGuideCtrl

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (isScrolling) {
                    tabViewPresenter.component.reportAnchorItemShow(recyclerView, tabViewPresenter.tab.name)
                    isScrolling = false
                }
                // A positive total means net upward content movement over the gesture. For
                // example, dy values 30 and -10 sum to 20 and trigger the report.
                if (scrollYAmount > 0) {
                    tabViewPresenter.component.presenter.reportFocusListScrollUp(tabViewPresenter.tab.name)
                }
                scrollYAmount = 0
            }
            RecyclerView.SCROLL_STATE_DRAGGING ->
                isScrolling = true
            RecyclerView.SCROLL_STATE_SETTLING -> {
            }
        }
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollYAmount += dy
        if (tmpActiveUserGuideCtrl != null) {
            if (kotlin.math.abs(scrollYAmount) > scrollYThreshold) {
                tmpActiveUserGuideCtrl!!.cancelDelayTask()
                tmpActiveUserGuideCtrl = null
            }
        }
        // Scrolls not preceded by a drag, such as programmatic ones, report visible items on every
        // onScrolled call instead of once at idle.
        if (!isScrolling) {
            tabViewPresenter.component.reportAnchorItemShow(recyclerView, tabViewPresenter.tab.name)
        }
    }
}
