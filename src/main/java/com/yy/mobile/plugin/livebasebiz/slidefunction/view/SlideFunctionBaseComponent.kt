/*
 * Drives a slide-out function panel for a live room. It inflates the panel and fills two
 * horizontal lists, a business list and a basic list, from ActionInfo lists passed to
 * initBizFunctionAdapter and initBasicFunctionAdapter, then lays them out differently for portrait
 * and landscape. Showing and hiding both go through the no-argument onShowSlideMenusComponent and
 * onHideSlideMenusComponent. These play orientation-specific translate animations on the root
 * view's parent, toggle that parent's visibility and notify the presenter. Bus events, taps,
 * rotation and a 5-second tip timer all route into those two methods. Every layout method calls
 * requireView, so none may run before onViewCreated or after the view is destroyed.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene
import com.duowan.mobile.main.kinds.Kinds
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.RxBus
import com.yy.mobile.abtest.GameBlack.GameBlackCallABTest
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizQueryPlayRedInfoEventArgs
import com.yy.mobile.livebizwrapper.statistic.GameTplStatisticModel
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.event.ShowLiveMenuComponentEventArgs
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.SlideFunctionCloseGuideComponent
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.SlideFunctionSlideDownGuideComponent
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.HideLiveMenuComponentEventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.SlideFunctionBasePresenter
import com.yy.mobile.plugin.livebasebiz.slidefunction.streamline.StreamLineCodeRatePopupComponent
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.SlideBasicFunctionAdapter
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.ui.dialog.DialogLinkManager
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.channel.ChannelState
import com.garvato.core.statistic.IHiidoStatisticCore
import com.garvato.core.utils.DebouncingOnClickListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * The self-referential generics let presenter type P and view type V name each other, so presenter
 * calls such as onShowSlideFunctions and checkOnBackPress stay typed for subclasses.
 */
open class SlideFunctionBaseComponent<P : SlideFunctionBasePresenter<V>, V : SlideFunctionBaseComponent<P, V>> : Component<P, V>() {
    companion object {
        private const val TAG = "SlideFunctionBaseComponent"
        private const val SPAN_COUNT_ONE = 1
        /**
         * Span count for both landscape grids. It also feeds the landscape width, where 4 * 5 dp
         * adds 20 dp to a 260 dp base, and the portrait large-list grid, where 4 / 2 gives 2 rows.
         */
        private const val SPAN_COUNT_FOUR = 4
    }

    /**
     * Adapter for the basic list. initBasicFunctionAdapter creates it with a second constructor
     * argument of 2, and it is rebound on every show.
     */
    private var basicFunctionAdapter: SlideBasicFunctionAdapter? = null

    /**
     * Adapter for the business list. Its show-item count drives every layout and visibility choice
     * here, and a null adapter counts as zero items.
     */
    private var bizFunctionAdapter: SlideBasicFunctionAdapter? = null

    /**
     * These are replaced by the init and adapt methods; only the instance last assigned to a
     * RecyclerView is attached to it.
     */
    private var bizLayoutManager: StaggeredGridLayoutManager? = null
    private var basicLayoutManager: StaggeredGridLayoutManager? = null

    /**
     * The four animations are built once in initSwipeAnim and released in destroyAnim. Because
     * show and hide use ?.let, a null animation means the panel toggles without animating.
     */
    private var portraitShowAnimation: TranslateAnimation? = null

    private var portraitHideAnimation: TranslateAnimation? = null

    private var landscapeShowAnimation: TranslateAnimation? = null

    private var landscapeHideAnimation: TranslateAnimation? = null

    /**
     * Created lazily by getDialogManager with the context current at first use.
     */
    private var dialogLinkManager: DialogLinkManager? = null

    /**
     * Kept from onCreateView. Show and hide act on its parent, not on itself, so the panel
     * responds only once it has been attached to a container.
     */
    internal var rootView: View? = null

    /**
     * Set from the show bus event. When true, showing reveals the tip layout and starts the
     * 5-second auto-hide timer. It is cleared on every hide, on timer expiry and on view
     * destruction.
     */
    internal var isShowTips = false

    fun getBasicFunctionAdapter(): SlideBasicFunctionAdapter? {
        return basicFunctionAdapter
    }

    fun setBasicFunctionAdapter(basicFunctionAdapter: SlideBasicFunctionAdapter?) {
        this.basicFunctionAdapter = basicFunctionAdapter
    }

    fun getBizFunctionAdapter(): SlideBasicFunctionAdapter? {
        return bizFunctionAdapter
    }

    fun setBizFunctionAdapter(bizFunctionAdapter: SlideBasicFunctionAdapter?) {
        this.bizFunctionAdapter = bizFunctionAdapter
    }

    /**
     * The layout is inflated with a null parent, so its root layout params come from whatever
     * later attaches it. The inflate duration is logged in milliseconds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val currentTimeMillis = System.currentTimeMillis()
        this.rootView = inflater.inflate(R.layout.layout_slide_function_base_component_new, null)
        MLog.info(TAG, "inflate view time = " + (System.currentTimeMillis() - currentTimeMillis))
        return this.rootView
    }

    /**
     * Click listeners and animations are set up before the presenter's onViewCreated, so anything
     * the presenter triggers from there finds them in place. The call-up request runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MLog.debug(TAG, "onViewCreated begin")
        this.assignViews()
        this.initSwipeAnim()
        this.presenter.onViewCreated(savedInstanceState)
        this.reqCallUp()
    }

    private fun assignViews() {
        // Tapping the root outside the content clears its background to transparent and hides the
        // panel. The 500 ms debounce drops repeated taps inside that window.
        requireView().findViewById<LinearLayout>(R.id.slide_function_base_component_root).setOnClickListener(object : DebouncingOnClickListener(500L) {
            public override fun doClick(v: View?) {
                requireView().findViewById<LinearLayout>(R.id.slide_function_base_component_root).setBackgroundDrawable(null)
                requireView().findViewById<LinearLayout>(R.id.slide_function_base_component_root).setBackgroundColor(resources.getColor(R.color.transparent))
                this@SlideFunctionBaseComponent.onHideSlideMenusComponent()
            }
        })
        // Giving the content layout its own click listener makes it consume taps, so they do not
        // reach the root's hide handler.
        requireView().findViewById<LinearLayout>(R.id.slide_function_content_layout).setOnClickListener(MenuContentClickListener)
    }

    /**
     * In the party scene, the business block and the split line are hidden whatever the argument.
     * Otherwise an empty business list hides the split line and removes the business block: GONE
     * in portrait, but only INVISIBLE in landscape, where it keeps its space.
     */
    fun showBizFunctionsRecycleView(visibility: Boolean) {
        val currentScene = ViewingRoomApi.Factory.get().currentScene
        if (currentScene == BaseViewScene.PARTY) {
            requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent).visibility = View.GONE
            requireView().findViewById<View>(R.id.slide_function_view_split).visibility = View.GONE
        } else {
            if (visibility) {
                requireView().findViewById<View>(R.id.slide_function_view_split).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.slide_function_view_split).visibility = View.GONE
                if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Portrait layout. Up to 12 business items use a 6-span vertical grid, so 10 items fill 2 rows
     * of 6. More than 12 items switch to a 2-row horizontal grid that scrolls sideways.
     */
    private fun adaptPortraitScreen() {
        this.bizLayoutManager = if (this.getBizShowItemCount() <= 12) {
            StaggeredGridLayoutManager(6, 1)
        } else {
            StaggeredGridLayoutManager(SPAN_COUNT_FOUR / 2, 0)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_slide_function_base_ent)?.layoutManager = this.bizLayoutManager
        val basicFunctionHeightDps: Int
        var weight: Float
        // Turns the basic list back into a single horizontal row, undoing the 4-span vertical grid
        // a landscape pass sets. If no basic manager exists yet, both calls do nothing.
        if (this.basicLayoutManager != null) {
            this.basicLayoutManager?.spanCount = 1
        }
        this.basicLayoutManager?.orientation = 0
        // More than 6 items pick the taller dimension with weight 2, otherwise the standard height
        // with weight 1. Example: 8 items give the taller height and weight 2; 4 items give the
        // standard height and weight 1.
        if (this.getBizShowItemCount() > 6) {
            basicFunctionHeightDps = R.dimen.slide_component_portrait_height2
            weight = 2.0f
        } else {
            basicFunctionHeightDps = R.dimen.slide_function_base_component_portrait_height
            weight = 1.0f
        }
        // Zero items override the weight to 0. Below, that makes the content height wrap its
        // children instead of using the fixed dimension.
        if (this.getBizShowItemCount() == 0) {
            weight = 0.0f
        }
        val layoutParams = requireView().findViewById<LinearLayout>(R.id.slide_function_content_layout)?.getLayoutParams() as? LinearLayout.LayoutParams
        if (layoutParams != null) {
            var basicFunctionHeightPx = resources.getDimensionPixelSize(basicFunctionHeightDps)
            // In the party scene the pixel height is halved with integer division, so 401 px
            // becomes 200 px.
            if (ViewingRoomApi.Factory.get().currentScene == BaseViewScene.PARTY) {
                basicFunctionHeightPx /= 2
            }
            layoutParams.height = if (weight == 0.0f) {
                LinearLayout.LayoutParams.WRAP_CONTENT
            } else {
                basicFunctionHeightPx
            }
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            requireView().findViewById<LinearLayout>(R.id.slide_function_content_layout).setPadding(0, 0, 0, 0)
            requireView().findViewById<LinearLayout>(R.id.slide_function_content_layout)?.setLayoutParams(layoutParams)
        }
        // The weight is set on the business block; weight 0 gives it no share of leftover space in
        // the content layout.
        val bizLayoutParams = requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent)?.getLayoutParams() as? LinearLayout.LayoutParams
        if (bizLayoutParams != null) {
            bizLayoutParams.weight = weight
            requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent)?.setLayoutParams(bizLayoutParams)
        }
        // Applies the new params. The fragment's view is null once destroyed, which makes this a
        // no-op.
        view?.requestLayout()
    }

    /**
     * Landscape layout. Both lists become 4-span vertical grids in a full-height column 280 dp
     * wide (260 + 4 * 5) with 10 dp side padding. The business block gets weight 1, or 0 when
     * empty, and an empty business list pins the basic block to the top left.
     */
    open fun adaptLandscapeScreen() {
        this.bizLayoutManager = StaggeredGridLayoutManager(SPAN_COUNT_FOUR, 1)
        this.basicLayoutManager = StaggeredGridLayoutManager(SPAN_COUNT_FOUR, 1)
        requireView().findViewById<RecyclerView>(R.id.rv_slide_function_base_ent)?.layoutManager = this.bizLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_slide_function_base_basic)?.layoutManager = this.basicLayoutManager
        val layoutParams = requireView().findViewById<LinearLayout>(R.id.slide_function_content_layout)?.layoutParams as? LinearLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.width = dp(260) + dp(SPAN_COUNT_FOUR * 5)
            requireView().findViewById<LinearLayout>(R.id.slide_function_content_layout).setPadding(dp(10), 0, dp(10), 0)
            requireView().findViewById<LinearLayout>(R.id.slide_function_content_layout)?.setLayoutParams(layoutParams)
        }
        val bizLayoutParams = requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent)?.getLayoutParams() as? LinearLayout.LayoutParams
        val weight = if (this.getBizShowItemCount() == 0) 0.0f else 1.0f
        if (bizLayoutParams != null) {
            bizLayoutParams.weight = weight
            requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_ent)?.setLayoutParams(bizLayoutParams)
        }
        if (this.getBizShowItemCount() == 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_slide_function_base_basic)?.gravity = Gravity.TOP or Gravity.LEFT
        }
        view?.requestLayout()
    }

    /**
     * Converts dp to pixels through ResolutionUtils and truncates toward zero. Dividing by 1.0
     * only widens the Int to a Double before the Float conversion.
     */
    private fun dp(dp: Int): Int {
        return (ResolutionUtils.convertDpToPixel((dp / 1.0).toFloat(), context)).toInt()
    }

    /**
     * Does nothing when the context or list is null, which leaves any earlier adapter in place.
     * Otherwise it builds a new adapter and a one-row horizontal manager, attaches both, loads the
     * list and updates the block's visibility from the new count. The next orientation adaptation
     * replaces this manager.
     */
    fun initBizFunctionAdapter(bizFunctionList: List<ActionInfo>?) {
        if (context == null || bizFunctionList == null) {
            return
        }
        this.bizFunctionAdapter = SlideBasicFunctionAdapter(context!!, 1)
        this.bizLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        this.bizLayoutManager?.orientation = 0
        requireView().findViewById<RecyclerView>(R.id.rv_slide_function_base_ent)?.layoutManager = bizLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_slide_function_base_ent)?.adapter = this.bizFunctionAdapter
        this.bizFunctionAdapter?.updateFunctionOptionList(bizFunctionList)
        updateBizFunctionVisibility()
    }

    /**
     * Follows the same null rule as the business list, building the adapter with a one-row
     * horizontal manager and loading the list. Unlike initBizFunctionAdapter, it does not change
     * any block's visibility.
     */
    fun initBasicFunctionAdapter(basicFunctionList: List<ActionInfo>?) {
        if (context == null || basicFunctionList == null) {
            return
        }
        this.basicFunctionAdapter = SlideBasicFunctionAdapter(context!!, 2)
        this.basicLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        this.basicLayoutManager?.orientation = 0
        requireView().findViewById<RecyclerView>(R.id.rv_slide_function_base_basic)?.layoutManager = basicLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_slide_function_base_basic)?.adapter = this.basicFunctionAdapter
        this.basicFunctionAdapter?.updateFunctionOptionList(basicFunctionList)
    }

    /**
     * Closes any open line popup first, then shows an OK/Cancel dialog saying the current video
     * line may be broken. OK opens the line popup; Cancel does nothing.
     */
    fun showCurrentLineBrokenViews() {
        MLog.info(TAG, "showCurrentLineBrokenViews called")
        this.dismissCodeLineListPopupWindow()
        this.getDialogManager().showDialog(OkCancelDialog("当前视频线路可能已中断, 建议您尝试切换线路~", true, object : OkCancelDialogListener {
            override fun onCancel() {
            }

            override fun onOk() {
                MLog.info(TAG, "onCurrentLineBroken, OK clicked")
                this@SlideFunctionBaseComponent.showCodeLineListPopupWindow()
            }
        }))
    }

    /**
     * 记录是否展示提示，并显示滑动菜单
     */
    @BusEvent
    fun onShowSlideMenusComponent(busEventArgs: ShowLiveMenuComponentEventArgs) {
        // The flag must be set before showing, because the show method reads it to decide whether
        // to display the tip and start the timer.
        isShowTips = busEventArgs.isShowTips
        this.onShowSlideMenusComponent()
    }

    /**
     * 隐藏滑动菜单
     */
    @BusEvent
    fun onHideSlideMenusComponent(busEventArgs: HideLiveMenuComponentEventArgs) {
        // Delegates to the no-argument hide, so bus-driven hides behave the same as tap and timer
        // hides.
        this.onHideSlideMenusComponent()
    }

    /**
     * 显示滑动菜单面板
     */
    open fun onShowSlideMenusComponent() {
        // Returns without effect until the root view has a parent, or when the presenter's
        // forceSlidePaneMode is 1. In that case the tip flag set by the bus event stays set.
        if (rootView?.parent == null || presenter.forceSlidePaneMode == 1) {
            return
        }
        MLog.debug(TAG, "onShowSlideFunctionsComponent bizSize=%s,basicSize=%s",
                bizFunctionAdapter?.itemCount, basicFunctionAdapter?.itemCount)
        // The business block's visibility is updated first. The animation then starts on the
        // parent before the orientation layout is applied and before the parent is made visible.
        this.updateBizFunctionVisibility()
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (landscapeShowAnimation)?.let { (rootView?.parent as? ViewGroup)?.startAnimation(it) }
            this.adaptLandscapeScreen()
        } else {
            (portraitShowAnimation)?.let { (rootView?.parent as? ViewGroup)?.startAnimation(it) }
            this.adaptPortraitScreen()
        }
        (rootView?.parent as? ViewGroup)?.visibility = View.VISIBLE
        presenter.onShowSlideFunctions()
        // Both adapters are fully rebound on every show, after the presenter's
        // onShowSlideFunctions.
        basicFunctionAdapter?.notifyDataSetChanged()
        bizFunctionAdapter?.notifyDataSetChanged()
        // With tips on, a statistic event is sent, the tip layout appears and the 5-second timer
        // starts. When the timer fires it hides the whole panel, not only the tip.
        if (isShowTips) {
            (CoreFactory.getCore(IHiidoStatisticCore::class.java))
                    .sendEventStatistic(LoginUtil.getUid(), "51816", "0014")
            requireView().findViewById<RelativeLayout>(R.id.tip_layout)?.visibility = View.VISIBLE
            startTimeOut()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.tip_layout)?.visibility = View.GONE
        }
        // The same A/B and channel checks used in reqCallUp gate a second statistic event here.
        if (Kinds.of(GameBlackCallABTest::class.java).isShowCallEntrance() && ChannelLoginPowerApi.Factory.get().isChannelOW()) {
            if (mPresenter.isNewGeneralHit()) {
                (CoreFactory.getCore(IHiidoStatisticCore::class.java)).sendEventStatistic(LoginUtil.getUid(), "51070", "0012")
            }
        }
        // A red-info query event is posted on every successful show, whether or not tips are
        // shown.
        RxBus.getDefault().post(SlideBizQueryPlayRedInfoEventArgs())
    }

    /**
     * Holds the pending auto-hide timer. It is disposed by startTimeOut before rescheduling, by a
     * hide that passes its guard, and by onDestroyView.
     */
    private var startTimeOutDsp: Disposable? = null

    /**
     * Restarting disposes the previous timer, so repeated shows with tips keep a single 5-second
     * countdown. The callback runs on the main thread and calls requireView, so the timer must be
     * disposed before the view is destroyed.
     */
    private fun startTimeOut() {
        RxUtils.dispose(startTimeOutDsp)
        startTimeOutDsp = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long?> {
                    override fun accept(time: Long?) {
                        isShowTips = false
                        onHideSlideMenusComponent()
                        requireView().findViewById<RelativeLayout>(R.id.tip_layout)?.visibility = View.GONE
                    }
                })
    }

    /**
     * 隐藏滑动菜单面板
     */
    open fun onHideSlideMenusComponent() {
        // When the parent is missing or forceSlidePaneMode is 2, the animation, visibility change,
        // presenter callback and timer disposal are all skipped. The tip flag and tip layout are
        // still cleared below.
        if (rootView?.parent != null && presenter.forceSlidePaneMode != 2) {
            MLog.debug(TAG, "onHideSlideMenusComponent")
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (landscapeHideAnimation)?.let { (rootView?.parent as? ViewGroup)?.startAnimation(it) }
            } else {
                (portraitHideAnimation)?.let { (rootView?.parent as? ViewGroup)?.startAnimation(it) }
            }
            (rootView?.parent as? ViewGroup)?.visibility = View.GONE
            this.presenter.onHideSlideFunctions()
            RxUtils.dispose(startTimeOutDsp)
        }
        // These two steps run unconditionally, so every hide call, including one on an already
        // hidden panel, ends with the tip gone.
        isShowTips = false
        requireView().findViewById<RelativeLayout>(R.id.tip_layout)?.visibility = View.GONE
    }

    /**
     * 根据业务项数更新业务区域的可见性
     */
    open fun updateBizFunctionVisibility() {
        // Any positive count shows the business block. Zero defers to the scene and orientation
        // rules in showBizFunctionsRecycleView.
        val bizShowItemCount = this.getBizShowItemCount()
        if (bizShowItemCount > 0) {
            this.showBizFunctionsRecycleView(true)
        } else {
            this.showBizFunctionsRecycleView(false)
        }
    }

    /**
     * Re-applies the layout for the current orientation without animating or changing the panel's
     * visibility.
     */
    open fun updateBizScreenLayout() {
        MLog.info(TAG, "updateBizScreenLayout")
        val currentOrientation = this.resources.configuration.orientation
        if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation) {
            this.adaptLandscapeScreen()
        } else {
            this.adaptPortraitScreen()
        }
    }

    /**
     * 获取业务区域的项数
     */
    private fun getBizShowItemCount(): Int {
        // Uses the adapter's show-item count rather than its itemCount; a null adapter yields 0.
        return this.bizFunctionAdapter?.getActionInfoShowItemCount() ?: 0
    }

    /**
     * Only the new orientation value is forwarded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.onScreenOrientationChanged(newConfig.orientation)
    }

    /**
     * 屏幕旋转
     */
    open fun onScreenOrientationChanged(destOrientation: Int) {
        // The panel is hidden first. The destination orientation's layout is then applied and the
        // presenter refreshes both lists, so the panel is never left open in a layout built for
        // the other orientation.
        MLog.debug(TAG, "[onScreenOrientationChanged] destOrientation=$destOrientation")
        this.onHideSlideMenusComponent()
        if (Configuration.ORIENTATION_LANDSCAPE == destOrientation) {
            this.adaptLandscapeScreen()
        } else {
            this.adaptPortraitScreen()
        }
        presenter.onBizFunctionUpdate()
        presenter.refreshBasicFunctionRecycleView()
    }

    /**
     * The presenter alone decides whether the back press is consumed.
     */
    open fun onBackPressed(): Boolean {
        return presenter.checkOnBackPress()
    }

    /**
     * Only refreshes the basic list and reports the change. Layout adaptation happens in
     * onScreenOrientationChanged.
     */
    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        MLog.debug(TAG, "[onOrientationChanged] onOrientationChanged")
        presenter.refreshBasicFunctionRecycleView()
        GameTplStatisticModel.instance().orientationChangeReport(context)
    }

    /**
     * 关闭正在显示的线路切换列表弹层，如果有的话
     */
    fun dismissCodeLineListPopupWindow() {
        // Looks up the popup by the same tag used in showCodeLineListPopupWindow and dismisses it
        // with state loss allowed, so this also works after state saving. An invalid activity only
        // produces an error log.
        if (activity != null && checkActivityValid()) {
            (activity as FragmentActivity).supportFragmentManager?.let { manager ->
                val cmp = manager.findFragmentByTag("StreamLineCodeRatePopupComponent") as? StreamLineCodeRatePopupComponent
                if (cmp != null && cmp.isShowing()) {
                    MLog.info(TAG, "dismiss CodeLineListPopupWindow:$cmp")
                    cmp.dismissAllowingStateLoss()
                }
            }
        } else {
            MLog.error(TAG, "dismissCodeLineListPopupWindow, do nothing, activity not valid")
        }
    }

    /**
     * 打开线路切换列表弹层
     */
    fun showCodeLineListPopupWindow() {
        // Opens the popup only when an activity exists, checkActivityValid passes and the fragment
        // is resumed; otherwise the request is dropped without logging. The tag must match the
        // lookup in dismissCodeLineListPopupWindow.
        activity?.let { act ->
            if (checkActivityValid() && this.isResumed) {
                StreamLineCodeRatePopupComponent().show(act.supportFragmentManager, "StreamLineCodeRatePopupComponent")
            }
        }
    }

    open fun showReportDialog() {
        presenter.reportUser()
    }

    @BusEvent
    fun onNoVideoStreamEvent(event: NoVideoStreamEvent) {
        // When the stream disappears, any dialog from this manager, such as the broken-line
        // prompt, is dismissed along with the line popup.
        MLog.info(TAG, "onNoVideoStreamEvent called with: event = $event")
        if (getDialogManager().isDialogShowing) {
            MLog.info(TAG, "onNoVideoStreamEvent hide dialog")
            getDialogManager().dismissDialog()
        }
        this.dismissCodeLineListPopupWindow()
    }

    @BusEvent
    fun onVideoStreamSizeChange(event: VideoStreamListSizeChangeEvent) {
        MLog.debug(TAG, "onVideoStreamSizeChange,size=%d", event.videoStreamListSize)
        // The popup is closed only when the list size is zero or less while the channel state is
        // In_Channel. Other size changes are just logged.
        if (event.videoStreamListSize <= 0 && ChannelApi.Factory.get().getChannelState() == ChannelState.In_Channel) {
            MLog.info(TAG, "onVideoStreamSizeChange, size<=0, dismissCodeLineListPopupWindow")
            this.dismissCodeLineListPopupWindow()
        }
    }

    /**
     * When a show animation ends, DimBackgroundRunnable is posted to the root view. It therefore
     * runs on a later main-thread pass, not inside the animation callback.
     */
    private var showAnimationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        public override fun onAnimationRepeat(animation: Animation?) {
        }

        public override fun onAnimationStart(animation: Animation?) {
        }

        public override fun onAnimationEnd(animation: Animation?) {
            rootView?.apply { post(DimBackgroundRunnable(this)) }
        }
    }

    /**
     * When a hide animation ends, ClearBackgroundRunnable is posted to the root view in the same
     * way.
     */
    private var hideAnimationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        public override fun onAnimationRepeat(animation: Animation?) {
        }

        public override fun onAnimationStart(animation: Animation?) {
        }

        public override fun onAnimationEnd(animation: Animation?) {
            rootView?.apply { post(ClearBackgroundRunnable(this)) }
        }
    }

    /**
     * All four are 300 ms translations measured in the view's own size. Portrait moves along Y
     * between 1.0 (one height below) and 0; landscape moves along X between 1.0 (one width to the
     * right) and 0. Show and hide each share one listener across both orientations.
     */
    private fun initSwipeAnim() {
        this.portraitHideAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)
        this.portraitHideAnimation?.duration = 300
        this.portraitShowAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        this.portraitShowAnimation?.duration = 300
        this.landscapeHideAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        this.landscapeHideAnimation?.duration = 300
        this.landscapeHideAnimation?.setRepeatCount(0)
        this.landscapeShowAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        this.landscapeShowAnimation?.duration = 300
        this.landscapeShowAnimation?.setRepeatCount(0)
        this.portraitHideAnimation?.setAnimationListener(this.hideAnimationListener)
        this.portraitShowAnimation?.setAnimationListener(this.showAnimationListener)
        this.landscapeHideAnimation?.setAnimationListener(this.hideAnimationListener)
        this.landscapeShowAnimation?.setAnimationListener(this.showAnimationListener)
    }

    /**
     * Call-up info is requested once per view creation. It needs the A/B entrance to be on, the
     * channel check to pass and the presenter's isNewGeneralHit to be true.
     */
    private fun reqCallUp() {
        if (Kinds.of(GameBlackCallABTest::class.java).isShowCallEntrance() && ChannelLoginPowerApi.Factory.get().isChannelOW()) {
            if (mPresenter.isNewGeneralHit()) {
                this.presenter.requestCallUpInfo()
            }
        }
    }

    /**
     * Each animation that has not ended is cancelled, then detached from its listener and dropped.
     * After this, show and hide toggle visibility without animating until initSwipeAnim runs
     * again.
     */
    private fun destroyAnim() {
        if (this.portraitShowAnimation != null) {
            if (!this.portraitShowAnimation!!.hasEnded()) {
                this.portraitShowAnimation!!.cancel()
            }
            this.portraitShowAnimation!!.setAnimationListener(null)
            this.portraitShowAnimation = null
        }
        if (this.portraitHideAnimation != null) {
            if (!this.portraitHideAnimation!!.hasEnded()) {
                this.portraitHideAnimation!!.cancel()
            }
            this.portraitHideAnimation!!.setAnimationListener(null)
            this.portraitHideAnimation = null
        }
        if (this.landscapeShowAnimation != null) {
            if (!this.landscapeShowAnimation!!.hasEnded()) {
                this.landscapeShowAnimation!!.cancel()
            }
            this.landscapeShowAnimation!!.setAnimationListener(null)
            this.landscapeShowAnimation = null
        }
        if (this.landscapeHideAnimation != null) {
            if (!this.landscapeHideAnimation!!.hasEnded()) {
                this.landscapeHideAnimation!!.cancel()
            }
            this.landscapeHideAnimation!!.setAnimationListener(null)
            this.landscapeHideAnimation = null
        }
        this.portraitHideAnimation = null
        this.portraitShowAnimation = null
        this.landscapeShowAnimation = null
        this.landscapeHideAnimation = null
    }

    /**
     * Adds the guide fragment through this fragment's fragmentManager with state loss allowed.
     * Nothing happens when that manager is null.
     */
    open fun showSlideDownGuide() {
        MLog.info(TAG, "showSlideDownGuide")
        fragmentManager?.beginTransaction()
                ?.add(SlideFunctionSlideDownGuideComponent(), "SlideFunctionSlideDownGuideComponent")
                ?.commitAllowingStateLoss()
    }

    /**
     * Same pattern as showSlideDownGuide, but it adds the close guide under its own tag.
     */
    open fun showSlideDownCloseGuide() {
        MLog.info(TAG, "showSlideDownCloseGuide")
        fragmentManager?.beginTransaction()
                ?.add(SlideFunctionCloseGuideComponent(), "SlideFunctionCloseGuideComponent")
                ?.commitAllowingStateLoss()
    }

    fun isShowTips(): Boolean {
        return isShowTips
    }

    /**
     * Teardown runs in order: the presenter first, then the line popup, the animations and the
     * timer, and finally the tip flag. Disposing the timer here keeps it from calling requireView
     * on a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (presenter)?.onDestroyView()
        this.dismissCodeLineListPopupWindow()
        this.destroyAnim()
        RxUtils.dispose(startTimeOutDsp)
        isShowTips = false
    }

    /**
     * Creates the manager once and then returns the same instance on every later call, even if the
     * context has since changed.
     */
    open fun getDialogManager(): DialogLinkManager {
        if (this.dialogLinkManager == null) {
            this.dialogLinkManager = DialogLinkManager(this.context)
        }
        return this.dialogLinkManager!!
    }

    private var mEventBinder : EventBinder? = null

    override fun onEventBind() {
        super.onEventBind()
        if (mEventBinder == null) {
            mEventBinder = `SlideFunctionBaseComponent$$EventBinder`()
        }
        mEventBinder!!.bindEvent(this)
    }

    /**
     * If binding never ran, the binder is null and unbinding is skipped.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        if (mEventBinder != null) {
            mEventBinder!!.unBindEvent()
        }
    }
}
