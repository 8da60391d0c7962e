/*
 * A slide-in side panel listing followed and recommended anchors, shown from the right edge of a
 * live room and driven by its presenter and an ActiveUserGuideCtrl. Its content sits in a ViewStub
 * that onViewStubInflate inflates once; that method wires the listeners, builds the slide
 * animations and starts the presenter, so any path that shows the panel calls it first. Showing
 * slides the parent in, and the end of that animation requests data. The data comes back through
 * updateFocusViews, which fills both adapters, sets the folded height and toggles the sections. A
 * separate guide tag view, its shake and fire animations, and the auto swipe in/out calls
 * implement IActiveUserGuideView for the controller.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene
import com.duowan.mobile.basemedia.watchlive.template.IViewScene
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.immersion.ImmersionBar
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.ActiveUserGuideCtrl
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.IActiveUserGuideView
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.StatisticUtil
import com.yy.mobile.plugin.livebasebiz.slidefocus.presenter.LiveSlideFocusListPresenter
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SubscribeAnchorListInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.HideSlideComponentEventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.ShowSlideComponentEventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideFocusPushAdapter
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideRecommendAnchorAdapter
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.biz.undercover.UnderCoverLiveInfoManager
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore

import tv.athena.util.common.SizeUtils

@DelegateBind(presenter = LiveSlideFocusListPresenter::class)
open class LiveSlideFocusListComponent : Component<LiveSlideFocusListPresenter, LiveSlideFocusListComponent>(),
    IActiveUserGuideView {

    /**
     * Parent container used for showing, hiding and the guide tag. It is only assigned through
     * reassignRootView, not by onCreateView, so getSlideParent and the background color changes do
     * nothing until that call.
     */
    private var rootView: View? = null

    private var focusPushAdapter: LiveSlideFocusPushAdapter? = null

    private var recommendPushAdapter: LiveSlideRecommendAnchorAdapter? = null

    //关注列表默认是收起状态，只显示7条数据
    private var focusViewFoldFlag = true
    /**
     * Set by the scroll listener and read on ACTION_UP, so the scroll-up report reflects the
     * direction of the last scroll step before the finger lifted.
     */
    private var isScrollUp =  false

    /**
     * Keeps start/stop of the loading frame animation idempotent; only flips once both loading
     * views were found.
     */
    private var mIsLoadingStart = false

    /**
     * Guards the one-shot ViewStub inflation; reset in onDestroyView so a recreated view inflates
     * its stub again.
     */
    private var mIsViewStubInflate = false

    /**
     * Created in onCreateView; several click and animation paths use an elvis throw on it, so it
     * must exist before the panel is shown or an anchor is clicked.
     */
    internal var activeUserGuideCtrl : ActiveUserGuideCtrl? = null

    private var guideComponent: LiveSlideFocusListGuideComponent? = null
    /**
     * Guide tag created lazily by setShowGuideTagVisibility and attached to the grandparent of
     * rootView, outside this component's own layout.
     */
    private var showGuideTag: View? = null
    private var currentViewScene: IViewScene<Any>? = null
    private var mEventBinder: EventBinder? = null

    companion object {
        private const val TAG: String = "LiveSlideFocusListComponent"
        const val SHARE_PREF_SLIDE_FOCUS_LIST_GUIDE = "SHARE_PREF_SLIDE_FOCUS_LIST_GUIDE"
        /**
         * Folded list height is derived from this: 7 items times the 68 dp per item used in
         * expandFocusRecycleView gives the 476 dp in foldFocusRecycleView.
         */
        private const val DEFAULT_SHOW_FOCUS_LIST_SIZE = 7
        /**
         * Values matched against SubscribeAnchorListInfo.type in updateFocusViews; entries with
         * any other type are ignored.
         */
        private const val FOCUS_TYPE_LIST = 10
        private const val RECOMMEND_TYPE_LIST = 20
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val start = System.currentTimeMillis()
        // Inflating with a null parent means the root element's layout_ attributes get no parent
        // to apply to; the returned view is not stored in the rootView field.
        val rootView = inflater.inflate(getLayoutId(), null)
        val end = System.currentTimeMillis()
        MLog.info(TAG,"onCreateView inflate view time = ${end - start}")
        // Must be created here, before onViewCreated forwards its own lifecycle call to the
        // controller.
        activeUserGuideCtrl = ActiveUserGuideCtrl(this)
        return rootView
    }

    /**
     * Open so a subclass can supply a different layout; every id looked up below must still exist
     * in it.
     */
    open fun getLayoutId(): Int {
        return R.layout.layout_live_slide_focus_list_component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentViewScene = ViewingRoomApi.Factory.get().getCurrentScene()
        activeUserGuideCtrl?.onViewCreated()
    }

    /**
     * Idempotent: the first call inflates the stub, then wires views, animations and the presenter
     * in that order, because assignViews needs the stub's children and presenter.onViewCreated may
     * touch them.
     */
    fun onViewStubInflate() {
        if (mIsViewStubInflate) {
            return
        }
        MLog.info(TAG,"onViewStubInflate")
        val view_stub = requireView().findViewById<ViewStub>(R.id.view_stub)
        view_stub.inflate()
        assignViews()
        initSwipeAnim()
        presenter.onViewCreated()
        // Set only after everything above succeeded, so an exception mid-way leaves the next call
        // free to retry.
        mIsViewStubInflate = true
        // Runs after inflation because it adjusts the margin of a view that lives inside the stub.
        handleImmersion()
    }

    override fun onOrientationChanged(isLandscape : Boolean) {
        super.onOrientationChanged(isLandscape)
        activeUserGuideCtrl?.onOrientationChange(isLandscape)
    }

    /**
     * Open so a subclass can rebind; called once per inflated stub from onViewStubInflate.
     */
    open fun assignViews() {
        val ll_root = requireView().findViewById<LinearLayout?>(R.id.slide_focus_list_component_root)
        // Taps on the root outside the list content close the panel.
        ll_root?.setOnClickListener(View.OnClickListener {
            if (isActiveUseGuideEnable()) {
                StatisticUtil.staticSlideBarHide("1")
            }
            onHideSlideFocusListComponent()
        })

        val nsv = requireView().findViewById<NestedScrollView?>(R.id.slide_focus_list_content)
        nsv?.setOnClickListener(ListContentClickListener)

        val ll_expand_fold = requireView().findViewById<LinearLayout?>(R.id.ll_expand_fold)
        ll_expand_fold?.setOnClickListener(View.OnClickListener {
            if (focusViewFoldFlag) {
                expandFocusRecycleView()
            } else {
                foldFocusRecycleView()
            }
        })

        val ll_no_network = requireView().findViewById<LinearLayout?>(R.id.ll_no_network)
        ll_no_network?.setOnClickListener(View.OnClickListener {
            MLog.info(TAG,"网络异常点击重试")
            requestUiData()
        })

        val nsv_scroll = requireView().findViewById<NestedScrollView?>(R.id.slide_focus_list_content)
        // Vertical movement wins when it is at least as large as horizontal. Example: scrollY 120,
        // oldScrollY 100, no X change gives disY 20, so isScrollUp becomes true; a zero step also
        // counts as up. Any scroll cancels the controller's delayed task.
        nsv_scroll?.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val disY = scrollY - oldScrollY
            val disX = scrollX - oldScrollX
            if (Math.abs(disY) >= Math.abs(disX)) {
                activeUserGuideCtrl?.cancelDelayTask()
                if (disY >= 0) {
                    MLog.debug(TAG,"上滑动")
                    isScrollUp = true
                } else if (disY < 0) {
                    isScrollUp = false
                    MLog.debug(TAG,"下滑动")
                }
            } else {
                isScrollUp = false
            }
        }

        val slide_focus_list_content = requireView().findViewById<NestedScrollView?>(R.id.slide_focus_list_content)
        // Returning false leaves the touch to the NestedScrollView so scrolling still works; the
        // listener only observes finger release to send reports.
        slide_focus_list_content?.setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_UP -> {
                    if (isScrollUp) {
                        presenter.reportFocusListScrollUp()
                    }
                    reportFocusAndRecommendListShowItems()
                }
            }
            false
        }
    }

    /**
     * Only in the PARTY scene and when ImmersionBar says the status bar needs handling does the
     * root get a top margin equal to the status bar height, keeping the panel below it.
     */
    fun handleImmersion() {
        val currentScene = ViewingRoomApi.Factory.get().getCurrentScene()
        val needHandleStatusBar = ImmersionBar.needHandleStatusBar()
        MLog.info(TAG, "handleImmersion needHandleStatusBar: " + needHandleStatusBar)
        if (!(BaseViewScene.PARTY == currentScene && needHandleStatusBar)) {
            return
        }
        val ll_root = requireView().findViewById<LinearLayout?>(R.id.slide_focus_list_component_root)
        if (ll_root != null) {
            val layoutParams = ll_root
                .getLayoutParams() as ViewGroup.MarginLayoutParams
            val marginTop: Int = ScreenUtil.getStatusBarHeight()
            MLog.info(TAG, "marginTop:$marginTop")
            layoutParams.topMargin = marginTop
        }
    }

    /**
     * Sets up the followed-anchor list as a single vertical column. Nested scrolling is off so the
     * enclosing NestedScrollView does all scrolling, and the list can be sized to all its items in
     * expandFocusRecycleView.
     */
    fun initFocusAdapter() {
        context?.let {
            focusPushAdapter = LiveSlideFocusPushAdapter(it)
            val staggeredGridLayoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)?.setNestedScrollingEnabled(false)
            requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)?.setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)?.setFocusable(false)
            requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)?.setLayoutManager(staggeredGridLayoutManager)
            // Stable ids must be enabled before the adapter is attached to the RecyclerView.
            focusPushAdapter?.setHasStableIds(true)
            requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)?.setAdapter(focusPushAdapter)
            val itemAnimator: RecyclerView.ItemAnimator? = requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)?.getItemAnimator()
            if (itemAnimator != null) {
                // A zero change duration makes item change updates apply at once instead of
                // cross-fading.
                itemAnimator.changeDuration = 0
            }
            focusPushAdapter?.iLiveItemListener = FocusAnchorItemListener(this)
        }
    }

    /**
     * Same setup as initFocusAdapter, applied to the recommended-anchor list and its adapter.
     */
    fun initRecommendAdapter() {
        context?.let {
            recommendPushAdapter = LiveSlideRecommendAnchorAdapter(it)
            val staggeredGridLayoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_anchor)?.setNestedScrollingEnabled(false)
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_anchor)?.setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_anchor)?.setFocusable(false)
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_anchor)?.setLayoutManager(staggeredGridLayoutManager)
            recommendPushAdapter?.setHasStableIds(true)
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_anchor)?.setAdapter(recommendPushAdapter)
            val itemAnimator: RecyclerView.ItemAnimator? = requireView().findViewById<RecyclerView>(R.id.rv_recommend_anchor)?.getItemAnimator()
            if (itemAnimator != null) {
                itemAnimator.changeDuration = 0
            }
            recommendPushAdapter?.setILiveItemListener(RecommendAnchorItemListener(this))
        }
    }

    /**
     * Closes the panel after an anchor was picked; when offline it also shows a toast. The
     * statistic is only sent in the base view scene, and a missing controller throws here.
     */
    fun onAnchorItemClick() {
        if (activeUserGuideCtrl?.isBaseViewScene() ?: throw NullPointerException()) {
            CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51009", "0016")
        }
        onHideSlideFocusListComponent()
        if (!isNetworkAvailable()) {
            toast("网络不给力")
        }
    }

    /**
     * Returns false when no controller exists instead of failing.
     */
    fun isActiveUseGuideEnable(): Boolean {
        return activeUserGuideCtrl != null && activeUserGuideCtrl!!.isActiveUseGuideEnable()
    }

    fun isUserNewData(): Boolean {
        return activeUserGuideCtrl != null && activeUserGuideCtrl!!.isUserNewData()
    }

    /**
     * Null when there is no controller.
     */
    fun ruleId(): Int? {
        return activeUserGuideCtrl?.ruleId()
    }

    /**
     * Sizes the list to every item at 68 dp each, e.g. 10 items give dp(680); with zero items the
     * height falls back to WRAP_CONTENT. It then swaps the arrow icons and label, and asks the
     * presenter for a delayed visibility report because the new rows appear only after layout.
     */
    private fun expandFocusRecycleView() {
        var layoutParams = requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)
            ?.layoutParams as? LinearLayout.LayoutParams

        layoutParams?.let {
            val itemCount = focusPushAdapter?.itemCount ?: 0
            it.height = if (itemCount == 0) ViewGroup.LayoutParams.WRAP_CONTENT else dp(itemCount * 68)
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning layoutParams, rather than only mutating the object, makes the view
            // request a new layout.
            requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)
                ?.layoutParams = layoutParams
        }
        focusViewFoldFlag = false

        requireView().findViewById<ImageView?>(R.id.iv_expend)?.visibility = View.GONE
        requireView().findViewById<ImageView?>(R.id.iv_fold)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.tv_expand_fold)?.text = "折叠"
        presenter.reportFocusListClickMore()
        presenter.delayReportFocusAndRecommendListShowItems()
    }

    /**
     * With 7 or fewer items the list wraps its content; with more it is capped at dp(476), e.g. 12
     * items show 7 rows and the bar in showNoDataViews lets the user expand.
     */
    private fun foldFocusRecycleView() {
        var layoutParams = requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)
            ?.layoutParams as? LinearLayout.LayoutParams

        layoutParams?.let {
            val itemCount = focusPushAdapter?.itemCount ?: 0
            it.height = if (DEFAULT_SHOW_FOCUS_LIST_SIZE >= itemCount) ViewGroup.LayoutParams.WRAP_CONTENT else dp(476)
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor)
                ?.layoutParams = layoutParams
        }
        focusViewFoldFlag = true

        requireView().findViewById<ImageView?>(R.id.iv_expend)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView?>(R.id.iv_fold)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.tv_expand_fold)?.text = "展开"
    }

    /**
     * Entry point for presenter results. Stops the loading animation and leaves the no-network
     * state first, then either shows the empty state for a null or empty list or fills each
     * adapter by entry type.
     */
    fun updateFocusViews(list: ArrayList<SubscribeAnchorListInfo>?) {
        stopLoadingAnimation()
        hideNoNetworkViews()
        if (list.isNullOrEmpty()) {
            foldFocusRecycleView()
            showNoDataViews()
            reportFocusAndRecommendListShowItems()
            return
        }
        for (item in list) {
            when (item.type) {
                FOCUS_TYPE_LIST -> {
                    focusPushAdapter?.updateList(item.getDatas(), true)
                    val count = focusPushAdapter?.itemCount ?: 0
                    // The count is read after updateList so the fallback title reflects the new
                    // adapter size; a non-null name from the data takes precedence.
                    requireView().findViewById<TextView>(R.id.tv_focus_anchor_count)?.text = item.name ?: "关注的主播($count)"
                }
                RECOMMEND_TYPE_LIST -> {
                    recommendPushAdapter?.updateList(item.getDatas(), true)
                    requireView().findViewById<TextView>(R.id.tv_recommend_list)?.text = item.name ?: "为你推荐"
                }
            }
        }
        // Folding after the adapters are updated makes the folded height use the new item count,
        // and every new result starts folded.
        foldFocusRecycleView()
        // A section is shown whenever an entry of its type is present, even if that entry carried
        // no items.
        val showFocus = list.firstOrNull { it.type == FOCUS_TYPE_LIST } != null
        val showRecommend = list.firstOrNull { it.type == RECOMMEND_TYPE_LIST } != null
        showNoDataViews(showFocus, showRecommend)
        reportFocusAndRecommendListShowItems()
    }

    /**
     * Default arguments hide both sections, which is what the empty-list path of updateFocusViews
     * relies on. The expand/fold bar appears only above the default size: 7 items hide it, 8 show
     * it.
     */
    open fun showNoDataViews(showFocus: Boolean = false, showRecommend: Boolean = false) {
        if (showFocus) {
            val count = focusPushAdapter?.itemCount ?: 0
            requireView().findViewById<LinearLayout?>(R.id.ll_expand_fold)?.visibility =
                if (DEFAULT_SHOW_FOCUS_LIST_SIZE >= count) View.GONE
                else View.VISIBLE
            requireView().findViewById<RecyclerView?>(R.id.rv_focus_anchor)?.visibility = View.VISIBLE
            requireView().findViewById<TextView?>(R.id.tv_focus_anchor_count)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView?>(R.id.rv_focus_anchor)?.visibility = View.GONE
            requireView().findViewById<LinearLayout?>(R.id.ll_expand_fold)?.visibility = View.GONE
            requireView().findViewById<TextView?>(R.id.tv_focus_anchor_count)?.visibility = View.GONE
            requireView().findViewById<TextView?>(R.id.tv_focus_anchor_count)?.text = "关注的主播(0)"
        }
        if (showRecommend) {
            requireView().findViewById<RecyclerView?>(R.id.rv_recommend_anchor)?.visibility = View.VISIBLE
            requireView().findViewById<TextView?>(R.id.tv_recommend_list)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView?>(R.id.rv_recommend_anchor)?.visibility = View.GONE
            requireView().findViewById<TextView?>(R.id.tv_recommend_list)?.visibility = View.GONE
        }
    }

    /**
     * Only reports while the panel's parent is visible, so hidden lists never count as shown; both
     * lists go to the same presenter method.
     */
    fun reportFocusAndRecommendListShowItems() {
        val slideParent = getSlideParent()
        if (slideParent?.visibility == View.VISIBLE) {
            presenter.reportFocusListItemShow(requireView().findViewById<RecyclerView>(R.id.rv_focus_anchor))
            presenter.reportFocusListItemShow(requireView().findViewById<RecyclerView>(R.id.rv_recommend_anchor))
        }
    }

    /**
     * Open so a subclass can animate a different container; null until reassignRootView has been
     * called.
     */
    open fun getSlideParent(): View? {
        return rootView?.parent as? ViewGroup
    }

    private fun hideNoNetworkViews() {
        requireView().findViewById<NestedScrollView>(R.id.slide_focus_list_content)
            ?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_no_network)
            ?.visibility = View.GONE
    }

    private fun showNoNetworkViews() {
        requireView().findViewById<NestedScrollView>(R.id.slide_focus_list_content)
            ?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_no_network)
            ?.visibility = View.VISIBLE
    }

    /**
     * Hides both the content and the no-network views so only the loading container, shown by
     * startLoadingAnimation, remains.
     */
    private fun showLoadingState() {
        requireView().findViewById<NestedScrollView>(R.id.slide_focus_list_content)
            ?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_no_network)
            ?.visibility = View.GONE
    }

    /**
     * Shows the loading state only when both adapters are empty; otherwise the cached lists stay
     * visible while new data loads.
     */
    open fun conditionShowLoading() {
        var count = focusPushAdapter?.itemCount ?: 0
        var count2 = recommendPushAdapter?.itemCount ?: 0
        if (count <= 0 && count2 <= 0) {
            showLoadingState()
        } else {
            hideNoNetworkViews()
        }
    }


    /**
     * Bus handler; for an anchor the panel is never shown, for viewers the stub is inflated first
     * so show has views and animations to use.
     */
    @BusEvent
    fun onShowSlideFunctionsComponent(busEventArgs: ShowSlideComponentEventArgs) {
        if (presenter.isAnchor()) {
            MLog.info(TAG,"onShow is anchor")
        } else {
            onViewStubInflate()
            activeUserGuideCtrl?.cancelDelayTask()
            if (isActiveUseGuideEnable()){
                StatisticUtil.staticSlideBarShown("3")
            }
            onShowSlideFocusListComponent()
        }
    }

    /**
     * Bus handler that closes the panel, recording the hide for the guide statistics when the
     * guide is enabled.
     */
    @BusEvent
    fun onHideSlideFunctionsComponent(busEventArgs: HideSlideComponentEventArgs) {
        if (isActiveUseGuideEnable()){
            StatisticUtil.staticSlideBarHide("1")
        }
        onHideSlideFocusListComponent()
    }

    /**
     * Does nothing without a parent or when it is already visible. Animations are rebuilt lazily
     * because onDestroyView clears them; data is requested only when the show animation ends, in
     * initSwipeAnim.
     */
    fun onShowSlideFocusListComponent() {
        val slideParent = getSlideParent()
        if (slideParent != null && slideParent.visibility != View.VISIBLE) {
            MLog.debug(TAG,"onShowSlideFocusListComponent")
            if (mShowAnimation == null) {
                initSwipeAnim()
            }
            mShowAnimation?.let {
                slideParent.startAnimation(mShowAnimation)
            }
            if (!isNetworkAvailable()) {
                showNoNetworkViews()
            }else{
                conditionShowLoading()
            }
            // Set after starting the animation; the TranslateAnimation starts from the off-screen
            // position, so the view first appears at the right edge.
            slideParent.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of show: it sets GONE right after starting the slide-out and tells the presenter only
     * when that animation ends.
     */
    internal fun onHideSlideFocusListComponent() {
        var slideParent = getSlideParent()
        if (slideParent != null && slideParent.visibility == View.VISIBLE) {
            MLog.debug(TAG,"onHideSlideFocusListComponent")
            if (mHideAnimation == null) {
                initSwipeAnim()
            }
            mHideAnimation?.let {
                slideParent.startAnimation(mHideAnimation)
            }
            slideParent.visibility = View.GONE
            StatisticUtil.setExpSrc("")
        }
    }

    /**
     * Portrait keeps the content at the portrait width dimension and indents both section titles
     * by 15 dp; landscape uses its own width and 24 dp.
     */
    open fun adaptPortraitScreen() {
        val params = requireView().findViewById<NestedScrollView>(R.id.slide_focus_list_content)
            ?.layoutParams as? LinearLayout.LayoutParams
        params?.let {
            it.width = resources.getDimensionPixelSize(R.dimen.slide_component_portrait_width)
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<NestedScrollView>(R.id.slide_focus_list_content)
                ?.layoutParams = it
        }

        requireView().findViewById<TextView>(R.id.tv_focus_anchor_count)
            ?.setPadding(dp(15), 0, 0, 0)
        requireView().findViewById<TextView>(R.id.tv_recommend_list)
            ?.setPadding(dp(15), 0, 0, 0)
    }

    open fun adaptLandscapeScreen() {
        val params = requireView().findViewById<NestedScrollView>(R.id.slide_focus_list_content)
            ?.layoutParams as? LinearLayout.LayoutParams
        params?.let {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.width = resources.getDimensionPixelSize(R.dimen.slide_function_base_component_landscape_width)
            requireView().findViewById<NestedScrollView>(R.id.slide_focus_list_content)
                ?.layoutParams = it
        }
        requireView().findViewById<TextView>(R.id.tv_focus_anchor_count)
            ?.setPadding(dp(24), 0, 0, 0)
        requireView().findViewById<TextView>(R.id.tv_recommend_list)
            ?.setPadding(dp(24), 0, 0, 0)
    }

    /**
     * After resizing for the new orientation both adapters are told to rebind so their items pick
     * up the new width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onScreenOrientationChanged(newConfig.orientation)
        focusPushAdapter?.notifyDataSetChanged()
        recommendPushAdapter?.notifyDataSetChanged()
    }

    private fun onScreenOrientationChanged(destOrientation: Int) {
        MLog.debug(TAG, "[onScreenOrientationChanged] destOrientation=$destOrientation")
        if (Configuration.ORIENTATION_LANDSCAPE == destOrientation) {
            adaptLandscapeScreen()
        } else {
            adaptPortraitScreen()
        }
    }



    private var mShowAnimation: TranslateAnimation? = null
    private var mHideAnimation: TranslateAnimation? = null

    /**
     * Builds each animation only if missing. Hide moves the view by one own width to the right,
     * show moves it back from that offset, each in 300 ms.
     */
    private fun initSwipeAnim() {
        if (mHideAnimation == null) {
            mHideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            mHideAnimation?.duration = 300
            mHideAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    MLog.debug(TAG, "hideAnimation onAnimationStart")
                    // Clears the dim background as the panel starts sliding out.
                    rootView?.setBackgroundColor(0x00000000)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    MLog.info(TAG, "hideAnimation onAnimationEnd")
                    presenter?.onHideSlideComponent()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    MLog.debug(TAG, "hideAnimation onAnimationRepeat")
                }
            })
        }
        if (mShowAnimation == null) {
            mShowAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            mShowAnimation?.duration = 300
            mShowAnimation?.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        MLog.debug(TAG, "showAnimation onAnimationStart")
                    }

                    // Data loading, the presenter callback and the statistic wait until the panel
                    // is fully on screen. The background then fades from transparent to
                    // 0x9A000000, black at alpha 154 of 255, over 300 ms; a missing controller
                    // throws here.
                    override fun onAnimationEnd(animation: Animation?) {
                        requestUiData()
                        presenter?.onShowSlideComponent()
                        if (activeUserGuideCtrl?.isBaseViewScene() ?: throw NullPointerException()) {
                            CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51009", "0015")
                        }
                        MLog.info(TAG, "showAnimation onAnimationEnd")
                        val colorAnim = ObjectAnimator.ofObject(
                            rootView,
                            "backgroundColor",
                            ArgbEvaluator() as TypeEvaluator<Any>,
                            0x00000000,
                            -0x66000000
                        )
                        colorAnim.duration = 300
                        colorAnim.start()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        MLog.debug(TAG, "showAnimation onAnimationRepeat")
                    }
                }
            )
        }
    }
    /**
     * 请求UI数据
     */
    open fun requestUiData(){
        // When online, it shows loading only if both lists are empty but always asks the presenter
        // to fetch, so filled lists are refreshed in place. When offline, it shows the retry view
        // without a request.
        if (isNetworkAvailable()) {
            var count = focusPushAdapter?.itemCount ?: 0
            var count2 = recommendPushAdapter?.itemCount ?: 0
            if (count <= 0 && count2 <= 0) {
                showLoadingState()
                startLoadingAnimation()
            }
            presenter.requestData()
        } else {
            showNoNetworkViews()
        }
    }

    /**
     * Closing paths for the channel: failure to join and audit-closed channel info both remove the
     * left-swipe guide.
     */
    @BusEvent(scheduler = 2)
    open fun onJoinChannelError(eventArgs: IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs?) {
        MLog.info(TAG,"onJoinChannelError")
        removeSlideLeftGuide()
    }

    @BusEvent(scheduler = 2)
    open fun onChannelInfoUpdate(event: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        if (event.channelInfo.closeReasonDuetoAuditFailed()) {
            MLog.info(TAG, "closeReasonDueToAuditFailed")
            removeSlideLeftGuide()
        }
    }

    /**
     * The guide is added at most once per component, because guideComponent is kept after
     * removeSlideLeftGuide; committing with state loss allowed avoids an exception after state was
     * saved.
     */
    fun showSlideLeftGuide() {
        MLog.info(TAG,"showSlideLeftGuide")
        if (guideComponent == null) {
            guideComponent = LiveSlideFocusListGuideComponent()
            fragmentManager?.beginTransaction()?.add(guideComponent!!, "LiveSlideFocusListGuideComponent")?.commitAllowingStateLoss()
        }
    }

    fun removeSlideLeftGuide(){
        MLog.info(TAG,"removeSlideLeftGuide")
        guideComponent?.cancelAnim()
        guideComponent?.dismissAllowingStateLoss()
    }

    /**
     * Consumes back only while the panel is visible, closing it; otherwise returns false so the
     * host handles back.
     */
    open fun onBackPressed() : Boolean {
        if (checkActivityValid()) {
            var slideParent = getSlideParent()
            if (slideParent != null && View.VISIBLE == slideParent.visibility) {
                onHideSlideFocusListComponent()
                return true
            }
        }
        return false
    }

    /**
     * Shows the loading container and restarts its frame animation from a fresh drawable; if
     * either view is missing nothing happens and the flag stays false.
     */
    private fun startLoadingAnimation() {
        MLog.info(TAG, "startLoadingAnimation: mIsLoadingStart:%b", mIsLoadingStart)
        if (mIsLoadingStart) {
            return
        }
        if (requireView().findViewById<LinearLayout>(R.id.ll_loading_container) != null && requireView().findViewById<ImageView>(R.id.img_loading_icon) != null) {
            requireView().findViewById<LinearLayout>(R.id.ll_loading_container).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.img_loading_icon).clearAnimation()
            requireView().findViewById<ImageView>(R.id.img_loading_icon).setImageResource(R.drawable.anim_yybear_loading)
            val animDrawable: Drawable? = requireView().findViewById<ImageView>(R.id.img_loading_icon).drawable
            if (animDrawable is AnimationDrawable) {
                animDrawable.start()
            }
            mIsLoadingStart = true
        }
    }

    /**
     * Counterpart of startLoadingAnimation; it only acts when the flag says loading was started.
     */
    private fun stopLoadingAnimation() {
        MLog.info(TAG, "stopLoadingAnimation: mIsLoadingStart:%b", mIsLoadingStart)
        if (!mIsLoadingStart) {
            return
        }
        if (requireView().findViewById<LinearLayout>(R.id.ll_loading_container) != null && requireView().findViewById<ImageView>(R.id.img_loading_icon) != null) {
            requireView().findViewById<LinearLayout>(R.id.ll_loading_container).visibility = View.GONE
            if (requireView().findViewById<ImageView>(R.id.img_loading_icon).drawable != null) {
                val animDrawable: AnimationDrawable =
                    requireView().findViewById<ImageView>(R.id.img_loading_icon).drawable as AnimationDrawable
                animDrawable.stop()
            }
            mIsLoadingStart = false
        }
    }

    /**
     * Cancels unfinished slide animations and drops them so the next show rebuilds them with
     * listeners bound to the new view; resetting the stub flag lets the next view inflate its
     * stub.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activeUserGuideCtrl?.onViewDestroy()
        mShowAnimation?.let {
            if(!it.hasEnded()) {
                it.cancel()
            }
            mShowAnimation = null
        }

        mHideAnimation?.let {
            if(!it.hasEnded()) {
                it.cancel()
            }
            mHideAnimation = null
        }

        showGuideTag?.animation?.cancel()
        cancelGuideTagAnim()
        showGuideTag = null
        mIsViewStubInflate = false
    }

    /**
     * Integer dp to pixels via ResolutionUtils; dp / 1f makes the value a float before conversion
     * and the result is truncated to Int.
     */
    private fun dp(dp: Int): Int {
        return ResolutionUtils.convertDpToPixel((dp / 1f), context).toInt()
    }

    /**
     * Called by the guide controller. It is skipped for an undercover official program. The tag is
     * built on first show, then detached from the rootView grandparent and from whatever parent
     * holds it, and re-added at index 0 only when visible. If that grandparent is null,
     * indexOfChild yields null, not -1, so nothing is added.
     */
    override fun setShowGuideTagVisibility(visibility: Int) {
        MLog.info(TAG,"setShowGuideTagVisibility visibility=$visibility showGuideTag: $showGuideTag")
        if(UnderCoverLiveInfoManager.isUnderCover() && activeUserGuideCtrl?.isOfficialProgram() == true){
            MLog.info(TAG,"isUnderCover")
            return
        }
        if (showGuideTag == null && View.VISIBLE == visibility) {
            // The base view scene gets the new tag layout and its own click statistic; other
            // scenes use the older layout.
            showGuideTag = if (activeUserGuideCtrl?.isBaseViewScene() == true)
                createShowGuideNewTag() else createShowGuideTag()
            showGuideTag?.setOnClickListener(View.OnClickListener {
                if (activeUserGuideCtrl?.isBaseViewScene() == true) {
                    CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51001", "0101")
                }
                StatisticUtil.staticSlideBarShown("1")
                // Tapping the tag opens the panel the same way a show event does: inflate the stub
                // first, then show.
                this@LiveSlideFocusListComponent.onViewStubInflate()
                onShowSlideFocusListComponent()
                activeUserGuideCtrl?.cancelDelayTask()
                StatisticUtil.staticTagClick()
            })
        }
        val parent = rootView?.parent?.parent as? ViewGroup
        parent?.removeView(showGuideTag)
        val parent2 = showGuideTag?.parent as? ViewGroup
        parent2?.removeView(showGuideTag)
        showGuideTag?.animation?.cancel()
        if (View.VISIBLE == visibility && parent?.indexOfChild(showGuideTag) == -1) {
            parent?.addView(showGuideTag, 0)
        }
    }

    override fun setGuideTagText(text: String) {
        showGuideTag?.findViewById<TextView>(R.id.tag_txt)?.let {
            it.text = text
        }
    }

    /**
     * Acts on a view inside the stub, so before inflation the lookup finds nothing and the call is
     * a no-op.
     */
    override fun setHideGuideTagVisibility(visibility: Int) {
        requireView().findViewById<ImageView>(R.id.guid_tag)?.let {
            it.visibility = visibility
        }
        MLog.info(TAG,"setHideGuideTagVisibility visibility=$visibility")
    }

    /**
     * Without a tag the panel opens at once and the callback fires right away; with a tag the tag
     * shakes first and the callback is handed to the shake listener.
     */
    override fun autoSwipeIn(swipeEndCall: (Unit) -> Unit) {
        MLog.info(TAG,"auto swipe in")

        if (showGuideTag == null) {
            onViewStubInflate()
            StatisticUtil.staticSlideBarShown("2")
            onShowSlideFocusListComponent()
            swipeEndCall(Unit)
        } else {
            showGuideTag?.let { showShakeAnim(it, AutoSwipeInCallback(this, swipeEndCall)) }
        }
    }

    override fun autoShakeAnim(shakeAnimEndCall: (Unit) -> Unit) {
        showGuideTagAnim(
            ShakeAnimEndCallback(shakeAnimEndCall)
        )
    }

    override fun autoSwipeOut() {
        MLog.info(TAG,"auto swipe out")
        StatisticUtil.staticSlideBarHide("2")
        onHideSlideFocusListComponent()
    }

    /**
     * Both tag builders align the tag to the parent's right edge, 55 dp from the top, which only
     * takes effect inside a RelativeLayout; the temporary FrameLayout only supplies inflation
     * parameters and is not attached.
     */
    private fun createShowGuideTag(): View {
        var rllayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        rllayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        rllayoutParams.topMargin = SizeUtils.dp2px(55f)
        val tempView: View = layoutInflater.inflate(R.layout.lbb_show_tag_layout, FrameLayout(context), false)
        tempView.layoutParams = rllayoutParams
        return tempView
    }

    private fun createShowGuideNewTag(): View {
        var rllayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        rllayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        rllayoutParams.topMargin = SizeUtils.dp2px(55f)
        val tempView: View = layoutInflater.inflate(R.layout.lbb_show_tag_layout_new, FrameLayout(context), false)
        tempView.layoutParams = rllayoutParams
        return tempView
    }

    /**
     * Moves the view by up to 20% of its width. Repeat count 5 in REVERSE mode gives 6 passes of
     * 350 ms, 2100 ms in all, ending back at rest with no fill.
     */
    private fun showShakeAnim(view: View, endCallback: (Unit) -> Unit) {
        MLog.info(TAG,"showShakeAnim")
        var trAnim =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f
            )

        trAnim.setFillAfter(false)
        trAnim.setRepeatMode(Animation.REVERSE)
        trAnim.setRepeatCount(5)
        trAnim.setDuration(350)
        trAnim.setInterpolator(AccelerateInterpolator())
        trAnim.setAnimationListener(
            ShakeAnimListener(endCallback)
        )

        view.startAnimation(trAnim)
    }

    /**
     * The fire image slides from -200 px (0 below Lollipop) to dp2px(101), while the icon pulses
     * its scale up to 1.1 and back. The set runs only when all three animators exist, so the
     * callback is never invoked when either view is missing.
     */
    override fun showGuideTagAnim(swipeEndCall: (Unit) -> Unit) {
        var fireAnim: ObjectAnimator? = null
        var iconAnimX: ObjectAnimator? = null
        var iconAnimY: ObjectAnimator? = null
        var animatorSetScale = AnimatorSet()
        var animatorSetFire = AnimatorSet()
        var animatorSet = AnimatorSet()

        var firePreTranslationX = -200f
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            firePreTranslationX = 0f
        }

        showGuideTag?.findViewById<ImageView?>(R.id.liveslide_focus_tag_fire)?.let { fire ->
            fireAnim = ObjectAnimator.ofFloat(fire, "translationX", firePreTranslationX, dp2px(101f))
            fireAnim?.duration = 1000
        }

        showGuideTag?.findViewById<ImageView?>(R.id.focus_tag_icon)?.let{ icon ->
            iconAnimX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.1f, 1.1f, 1.0f)
            iconAnimX?.duration = 1000
            iconAnimX?.startDelay = 50

            iconAnimY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.1f, 1.1f, 1.0f)
            iconAnimY?.duration = 1000
            iconAnimY?.startDelay = 50
        }

        if (fireAnim != null && iconAnimX != null && iconAnimY != null) {
            animatorSetFire.play(fireAnim)
            animatorSetScale?.playTogether(iconAnimX, iconAnimY)
            animatorSet?.playTogether(animatorSetScale, animatorSetFire)
            animatorSet?.addListener(GuideTagAnimListener(swipeEndCall))
            // An AnimatorSet duration overrides the durations of its children; the 50 ms start
            // delays still apply.
            animatorSet?.duration = 1000
            animatorSet?.start()
        }
    }

    /**
     * Only cancels view Animations attached to the two images; the ObjectAnimators from
     * showGuideTagAnim are not reached by this call.
     */
    override fun cancelGuideTagAnim() {
        showGuideTag?.findViewById<ImageView?>(R.id.liveslide_focus_tag_fire)?.animation?.cancel()
        showGuideTag?.findViewById<ImageView?>(R.id.focus_tag_icon)?.animation?.cancel()
    }

    /**
     * Gives the component the container to animate and to attach the guide tag beside; it must be
     * called before show, hide or the tag can work.
     */
    fun reassignRootView(rootView: View) {
        this.rootView = rootView
    }

    open fun getShowType(): String {
        return ""
    }

    /**
     * Pixel offset from the system display density, with 0.5 added but not rounded: at density 3,
     * 101 dp gives 303.5.
     */
    private fun dp2px(dpValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return dpValue * scale + 0.5F
    }

    /**
     * The binder is created once and reused, so repeated bind/unbind cycles do not stack
     * instances; onEventUnBind releases the bus subscriptions.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (mEventBinder == null) {
            mEventBinder = `LiveSlideFocusListComponent$$EventBinder`()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.unBindEvent()
    }
}
