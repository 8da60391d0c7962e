/*
 * Feeds a side function panel with two lists: basic buttons, assembled from a config passed in the
 * view's arguments, the viewer's channel powers and the core's menu options, and business items
 * merged from host-set actions, expand events and the server-fetched list, then sorted. A
 * generated EventBinder bound in onCreate and unbound in onDestroy delivers events, and most of
 * them just rebuild one list or rebind one adapter item. onCreate has to run before onViewCreated,
 * which reads the config, creates the line-switch module and builds both lists; the list builders
 * return early whenever the component has no view. The presenter also runs two timers, the call-up
 * countdown and the slide-down guide. It uses preference flags so each guide is shown once, and
 * pendingSkipUrl to navigate after a login that a click started.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi
import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChannelOneChat_EventArgs
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig
import com.duowan.mobile.livebasebiz.basicfunction.ActionConfig.ActionTag
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs
import com.duowan.mobile.livebasebiz.events.SlideFunctionOnExecuteEventArgs
import com.duowan.mobile.main.kinds.Kinds
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.abtest.GameBlack.GameBlackCallABTest
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore
import com.yy.mobile.livebizwrapper.slidefunction.events.CancelCallUpEvent
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs
import com.yy.mobile.livebizwrapper.slidefunction.events.ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizRedDotEventArgs
import com.yy.mobile.mvplifecycle2.RxMvpPresenter
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.bench.IBenchClient_onBenchBroadcastClose_EventArgs
import com.yy.mobile.plugin.livebasebiz.bench.IBenchClient_onBenchBroadcastOpen_EventArgs
import com.yy.mobile.plugin.livebasebiz.bench.IBenchClient_onBenchBroadcastOpened_EventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.ISlideBizClient_updateBizeFunctionsFinished_EventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.LiveComponentInitEventArgs
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.LuckyRotateWheelGuideStatistic
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideMenuFunctionStatistic
import com.yy.mobile.plugin.livebasebiz.slidefunction.streamline.StreamLineCodeRateModule
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.SlideFunctionBaseComponent
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.widget.CompeteBenchPopupComponent
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginCancel_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.ILiveCoreClient_onChanelPreviewCount_EventArgs
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.AbstractBaseCore.FunctionMenuOption
import com.garvato.core.CoreFactory
import com.garvato.core.businesstranport.IBridgeToMainPluginCore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * 侧边功能面板：组装基础功能按钮与业务功能列表，处理红点、登录、上板等事件
 */
open class SlideFunctionBasePresenter<V : SlideFunctionBaseComponent<*, V>> : RxMvpPresenter<V>() {

    companion object {
        private const val TAG = "SlideFunctionBasePresenter"
        /**
         * Key under which the component's arguments carry a serialized BasicSlideFunctionConfig;
         * onViewCreated reads it.
         */
        private const val CONFIG_KEY = "BasicSlideFunctionConfigBuilder"
        /**
         * intervalRange emits this many ticks one second apart, starting at once, and completes
         * right after the last one, so the guide check runs about nine seconds after
         * processSlideDownGuide.
         */
        private const val SLIDE_DOWN_GUIDE_SECONDS = 10L
        /**
         * These preference flags are written true when their guide is shown or the shortcut is
         * added; each check reads its flag first, so a guide is not repeated.
         */
        private const val PREF_SLIDE_DOWN_GUIDE = "slide_function_slide_down_guide_shown"
        private const val PREF_SLIDE_DOWN_CLOSE_GUIDE = "slide_function_slide_down_close_guide_shown"
        private const val PREF_LUCKY_ROTATE_WHEEL_GUIDE = "slide_function_lucky_rotate_wheel_guide_shown"
        private const val PREF_SHORTCUT_RED_DOT = "already_show_shortcut_red_dot"
        /**
         * Tag of the business item that the lucky rotate wheel guide marks with a red dot; the tag
         * must be known locally and also present in the server list.
         */
        private const val TURN_TABLE_TAG = "turn_table_entry"
    }

    /** 1: 面板强制隐藏(不可显示)；2: 面板强制显示(不可隐藏)；其他: 不限制 */
    var forceSlidePaneMode = 0

    /**
     * Created in onCreate and performs the actual basic actions; before that it is null and every
     * call through it does nothing.
     */
    private var basicFunctionPresenter: SlideBasicFunctionMenuPresenter? = null
    /**
     * Starts as an empty-builder config; onViewCreated replaces it only when the arguments carry
     * one, and every show flag is read from here.
     */
    private var config: BasicSlideFunctionConfig = BasicSlideFunctionConfig.builder().build()
    /**
     * Rebuilt from scratch on each refresh; addBasicFunctionActionInfo keeps it unique by
     * actionTag.
     */
    private val basicFunctionList = ArrayList<ActionInfo>()
    /**
     * Collected from onAddExpandBizFunctionList events; it survives rebuilds of the business list
     * and is cleared only when leaving the channel.
     */
    private val expandBizFunctionList = ArrayList<ActionInfo>()
    /**
     * Non-null only between onViewCreated (when an activity exists) and onDestroyView; the video
     * quality button is added only while it is set.
     */
    private var streamLineModule: StreamLineCodeRateModule? = null
    /**
     * At most one popup is tracked; its own dismiss listener or hideBenchPopup clears the field.
     */
    private var benchPopup: CompeteBenchPopupComponent? = null
    /**
     * Cleared, and so still usable, on leaving a channel and in onDestroyView; disposed for good
     * in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so that restarting or cancelling the countdown stops exactly the
     * previous one.
     */
    private var callUpDisposable: Disposable? = null
    /**
     * Mirrors the panel state reported through onShow/onHideSlideFunctions; back-press handling
     * and the slide-down guide read it.
     */
    private var isShowing = false
    /**
     * Set only by onOwRightChange for the logged-in user; it both enables the manage button and
     * switches its action to the authority manager.
     */
    private var hasOwRights = false
    /**
     * URL waiting for a login to finish; a success uses it once, and a cancel or failure drops it.
     */
    private var pendingSkipUrl: String? = null
    /**
     * Generated binder, created once and reused on every rebind.
     */
    private var mEventBinder: EventBinder? = null

    /**
     * Binds events before any view exists, so the handlers below guard with isViewCreated; the
     * basic presenter must exist before button clicks and execute events call through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        basicFunctionPresenter = SlideBasicFunctionMenuPresenter().also { it.onCreate() }
        onEventBind()
    }

    /**
     * Order matters: config first because button assembly reads its flags, the stream module next
     * because the quality button needs it, then both lists, the server query and the guide timer.
     */
    fun onViewCreated(savedInstanceState: Bundle?) {
        (view?.arguments?.getSerializable(CONFIG_KEY) as? BasicSlideFunctionConfig)?.let { config = it }
        // Without an activity no module is made, so the quality button stays out of the list.
        view?.activity?.let { act ->
            streamLineModule = StreamLineCodeRateModule(act).also {
                // When the stream line breaks, the component shows its broken-line views.
                it.setLineBrokenCallback { view?.showCurrentLineBrokenViews() }
                it.setComponentView(null)
            }
        }
        refreshBasicFunctionRecycleView()
        onBizFunctionUpdate()
        // onBizFunctionUpdate above shows only what the core already holds; this asks the core for
        // the current channel's server items.
        queryBizFunctions()
        processSlideDownGuide()
    }

    fun getBasicFunctionPresenter(): SlideBasicFunctionMenuPresenter? = basicFunctionPresenter

    /** 基础功能按钮：按配置与当前身份组装，子类在此追加自己的按钮 */
    open fun initPluginBasicFunctionButtons() {
        // Powers are read once per assembly; the rebuild triggered by role and channel events
        // picks up later changes.
        val power = ChannelLoginPowerApi.Factory.get()
        // With no core the options list is empty, so the private chat, sub channel and hang-up
        // buttons are all left out.
        val options = core(IBasicFunctionCore::class.java)?.functionMenuOptionList ?: emptyList<FunctionMenuOption>()
        // Shown to the owner, VP or holders of OW rights; a click opens the authority manager
        // whenever hasOwRights is true (even for an owner), and live control otherwise.
        if (config.showManageButton && (power.isChannelOW || power.isChannelVP || hasOwRights)) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.LIVE_MANAGE.tagName, R.drawable.bg_slide_function_component_live_manage, "管理", hideMenuThen {
                if (hasOwRights) basicFunctionPresenter?.showAuthorityManager(view?.activity) else basicFunctionPresenter?.liveControl(view?.activity)
                SlideMenuFunctionStatistic.reportLineManageClick(anchorUid(), topSid(), templateId())
            }))
        }
        // Call-up has no click listener; its countdown reaches the item only as a payload sent
        // from updateCallUpView.
        if (isShowCallUp()) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.CALLUP.tagName, R.drawable.bg_slide_function_component_callup, "召唤", null))
        }
        if (config.showPrivateChatButton && FunctionMenuOption.PRIVATECHAT in options) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.PRIVATECHAT.tagName, R.drawable.bg_slide_function_component_private_chat, "私信", hideMenuThen {
                basicFunctionPresenter?.privateChat(view?.activity)
            }))
        }
        // The report button is hidden from the channel owner.
        if (config.showReportUserButton && !power.isChannelOW) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.REPORT_USER.tagName, R.drawable.bg_slide_function_component_report, "举报", hideMenuThen {
                view?.showReportDialog()
            }))
        }
        // The local copy lets the null check smart-cast and fixes the module instance that the
        // click lambda captures.
        val module = streamLineModule
        // The `!= false` test keeps the button when the core is missing (null) or the flag is
        // true; only an explicit false hides it.
        if (config.showVideoQualityButton && module != null && core(IBasicFunctionCore::class.java)?.isCodeRateLayoutShow != false) {
            // This listener is not wrapped in hideMenuThen, so the panel stays open while
            // switching lines.
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.STREAM_SWITCH.tagName, module.videoQualityIcon, "切换线路", ActionInfo.ActionClickListener {
                module.onClickListener?.onClick(null)
                SlideMenuFunctionStatistic.reportLineSwitchClick(anchorUid(), topSid(), templateId())
            }))
        }
        if (config.showSubChannelButton && FunctionMenuOption.SUB_CHANNEL in options) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.SUB_CHANNEL.tagName, R.drawable.bg_slide_function_component_sub_channel, "子频道", hideMenuThen {
                basicFunctionPresenter?.subChannel(view?.activity)
            }))
        }
        if (config.showListenNowButton && FunctionMenuOption.LISTENSHOW in options) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.LISTENSHOW.tagName, R.drawable.bg_slide_function_component_hang_up, "挂断", hideMenuThen {
                basicFunctionPresenter?.hangUpLiveRoom(view?.activity)
            }))
        }
        if (config.showShortcutButton) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.SHORTCUT.tagName, R.drawable.bg_slide_function_component_shortcut, "添加到桌面", hideMenuThen {
                addChannelShortcut()
            }))
        }
        if (config.showAudioModeButton) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.AUDIO_MODE.tagName, R.drawable.bg_slide_function_component_voice_mode, "音频模式", hideMenuThen {
                basicFunctionPresenter?.onSwitchVideoAudioModeClick()
                // After the presenter's handler runs, the audience video flag is flipped, e.g.
                // enabled becomes disabled.
                val manager = AudienceVideoEnableManager.getInstance()
                manager.setVideoEnable(!manager.isVideoEnable)
            }))
        }
        if (config.showClearElementButton) {
            addBasicFunctionActionInfo(buildActionInfo(ActionTag.HIDE_ELEMENTS.tagName, R.drawable.bg_slide_function_component_hide_elements, "清屏", hideMenuThen {
                core(IBasicFunctionCore::class.java)?.hideScreenElementsView()
            }))
        }
    }

    /** 基础功能按钮的排列顺序，未列出的按钮不展示；null 时按组装顺序 */
    open fun initBasicFunctionSortTagNames(): Array<String>? = null

    /**
     * Every item built here gets state 1; it is public so subclasses can build their own buttons
     * inside an override of initPluginBasicFunctionButtons.
     */
    fun buildActionInfo(tag: String, iconResId: Int, name: String, listener: ActionInfo.ActionClickListener?): ActionInfo {
        val action = ActionInfo()
        action.actionTag = tag
        action.actionIconResId = iconResId
        action.actionName = name
        action.state = 1
        action.actionClickListener = listener
        return action
    }

    /**
     * Asks the component to hide the panel before the button's action runs.
     */
    private fun hideMenuThen(block: () -> Unit) = ActionInfo.ActionClickListener {
        view?.onHideSlideMenusComponent()
        block()
    }

    /**
     * A second add with the same tag replaces the first and moves it to the end, so a subclass can
     * override a base button after calling super.
     */
    fun addBasicFunctionActionInfo(action: ActionInfo) {
        basicFunctionList.removeAll { it.actionTag == action.actionTag }
        basicFunctionList.add(action)
    }

    /**
     * Before the view exists this does nothing. Otherwise it rebuilds the list and applies the
     * sort tags: for tags [b, a] and built items a, b, c the result is b, a, because c is not
     * listed; a tag with no built item is skipped.
     */
    fun refreshBasicFunctionRecycleView() {
        if (!isViewCreated()) return
        basicFunctionList.clear()
        initPluginBasicFunctionButtons()
        val sortTags = initBasicFunctionSortTagNames()
        // Either branch hands the adapter a new list, so clearing basicFunctionList on the next
        // refresh cannot empty what the adapter shows.
        val list = if (sortTags == null) ArrayList(basicFunctionList)
        else sortTags.mapNotNull { tag -> basicFunctionList.firstOrNull { it.actionTag == tag } }
        val adapter = view?.getBasicFunctionAdapter()
        // The first call creates the adapter and later calls push the new list into it.
        if (adapter == null) view?.initBasicFunctionAdapter(list) else adapter.updateFunctionOptionList(list)
    }

    /** 业务功能：宿主/其他插件设置的按钮、扩展按钮与服务端下发的业务项，按权重降序、序号升序 */
    fun onBizFunctionUpdate() {
        // Items go in as custom actions, then expand items, then server items, and the comparator
        // orders them only afterwards.
        if (!isViewCreated()) return
        val list = ArrayList<ActionInfo>()
        core(IBasicFunctionCore::class.java)?.customActionList?.let { list.addAll(it) }
        list.addAll(expandBizFunctionList)
        core(ISlideBizFunctionsCore::class.java)?.slideBizInfoList?.forEachIndexed { i, info ->
            val action = ActionInfo()
            action.actionTag = info.actionTag
            action.actionName = info.name
            // index is the item's position in the server list, starting at 0.
            action.index = i
            action.state = 1
            action.mActionViewCallBack = SlideBizActionCallBack(this, info).also { it.mSlideBizInfo = info }
            list.add(action)
        }
        // Collections.sort is stable, so items the comparator ranks equal keep the insertion order
        // above.
        Collections.sort(list, ActionWeightComparator)
        val adapter = view?.getBizFunctionAdapter()
        if (adapter == null) {
            view?.initBizFunctionAdapter(list)
        } else {
            adapter.updateFunctionOptionList(list)
            // Only an existing adapter needs its visibility recomputed after the update.
            view?.updateBizFunctionVisibility()
        }
    }

    /** 事件可能早于 onViewCreated 或晚于 onDestroyView 到达 */
    private fun isViewCreated(): Boolean = view?.view != null

    private fun queryBizFunctions() {
        // With no current channel, nothing is queried.
        val info = ChannelApi.Factory.get().currentChannelInfo ?: return
        core(ISlideBizFunctionsCore::class.java)?.querySildeBizFunctions(info.topSid, info.subSid, templateId())
    }

    /**
     * The close guide appears on the first opening only when the slide-down guide is enabled; the
     * flag is stored before showing, so it never repeats even if showing fails.
     */
    fun onShowSlideFunctions() {
        isShowing = true
        core(IBasicFunctionCore::class.java)?.updateSlideMenusComponentState(View.VISIBLE)
        if (needShowSlideDownGuide() && !CommonPref.instance().getBoolean(PREF_SLIDE_DOWN_CLOSE_GUIDE, false)) {
            CommonPref.instance().putBoolean(PREF_SLIDE_DOWN_CLOSE_GUIDE, true)
            view?.showSlideDownCloseGuide()
        }
    }

    fun onHideSlideFunctions() {
        isShowing = false
        core(IBasicFunctionCore::class.java)?.updateSlideMenusComponentState(View.GONE)
    }

    /**
     * Consumes the back press only while the panel is showing; returning true tells the caller it
     * was handled by hiding the panel.
     */
    fun checkOnBackPress(): Boolean {
        if (!isShowing) return false
        view?.onHideSlideMenusComponent()
        return true
    }

    /**
     * Compares exact classes, so a subclass of NewGeneralBaseConfig does not count as a hit.
     */
    fun isNewGeneralHit(): Boolean =
        ViewingRoomApi.Factory.get().currentScene?.containerConfig == NewGeneralBaseConfig::class.java

    /**
     * All three must hold: the AB switch, channel owner, and the new general container.
     */
    private fun isShowCallUp(): Boolean = Kinds.of(GameBlackCallABTest::class.java).isShowCallEntrance &&
            ChannelLoginPowerApi.Factory.get().isChannelOW && isNewGeneralHit()

    /** 召唤剩余时间(毫秒)由宿主写入 IBasicFunctionCore，这里逐秒倒数并刷新按钮 */
    fun requestCallUpInfo() {
        // The core holds the remaining time; with none left, no timer starts.
        val core = core(IBasicFunctionCore::class.java) ?: return
        if (core.callUpRemainTime <= 0) return
        // Any running countdown is stopped first, so only one ticks.
        RxUtils.dispose(callUpDisposable)
        // Ticks start at once. Each reads the core's value fresh, so a new value written by the
        // host is picked up. takeUntil passes the value that is at or below 0 and then completes.
        // Example: 2500 shows 2500, 1500, 500, then 0, and stops.
        callUpDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { core.callUpRemainTime }
            .takeUntil { it <= 0 }
            .subscribe({ remain ->
                updateCallUpView(remain)
                // The value is clamped at 0, so the final tick leaves the core at 0 rather than
                // negative.
                core.callUpRemainTime = maxOf(0L, remain - 1000)
            }, { MLog.error(TAG, "requestCallUpInfo", it) })
    }

    /**
     * Sends the remaining milliseconds as a change payload; if no call-up item is listed, nothing
     * happens.
     */
    private fun updateCallUpView(remainTime: Long) {
        val adapter = view?.getBasicFunctionAdapter() ?: return
        val index = adapter.findBasicFunctionIndexByTagName(ActionTag.CALLUP.tagName)
        if (index >= 0) adapter.notifyItemChanged(index, remainTime)
    }

    /**
     * Rebinds one item without a payload; an unknown tag is ignored.
     */
    private fun notifyBasicFunction(tag: String) {
        val adapter = view?.getBasicFunctionAdapter() ?: return
        val index = adapter.findBasicFunctionIndexByTagName(tag)
        if (index >= 0) adapter.notifyItemChanged(index)
    }

    /**
     * The statistic is reported even when a subclass overrides callReport.
     */
    fun reportUser() {
        callReport()
        SlideMenuFunctionStatistic.reportReportUserClick(anchorUid(), topSid(), templateId())
    }

    open fun callReport() {
        basicFunctionPresenter?.reportUser(view?.activity)
    }

    /** 需要登录态的跳转：未登录时拉起登录，登录成功后再跳转 */
    fun checkLogin(skipUrl: String?): Boolean {
        if (LoginUtil.isLogined()) return true
        pendingSkipUrl = skipUrl
        view?.activity?.let { core(IBridgeToMainPluginCore::class.java)?.showLoginDialog(it) }
        return false
    }

    open fun onLoginSucceed(userId: Long) {
        // The URL is cleared before navigating, so a second success event opens nothing.
        val url = pendingSkipUrl
        pendingSkipUrl = null
        if (url != null) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)?.toJSSupportedWebView(view?.activity, url)
        }
        // Buttons depend on identity, so both lists are rebuilt after login.
        refreshBasicFunctionRecycleView()
        onBizFunctionUpdate()
    }

    open fun onUserLoginCancel() {
        pendingSkipUrl = null
    }

    open fun onUserLoginFail() {
        pendingSkipUrl = null
    }

    open fun needShowLuckyRotateWheelGuide(): Boolean = false

    open fun needShowSlideDownGuide(): Boolean = true

    /** 进房一段时间后仍未打开过面板，提示下滑打开 */
    private fun processSlideDownGuide() {
        // Nothing is scheduled when a subclass disables the guide or it has already been shown.
        if (!needShowSlideDownGuide() || CommonPref.instance().getBoolean(PREF_SLIDE_DOWN_GUIDE, false)) return
        // Kept in disposables, so leaving the channel or destroying the view cancels the pending
        // check.
        disposables.add(Observable.intervalRange(0, SLIDE_DOWN_GUIDE_SECONDS, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SlideDownGuideCountLogger, SlideDownGuideErrorLogger, Action {
                // Rechecked on completion. If the panel opened meanwhile, no guide is shown and
                // the flag stays false, so a later room entry tries again.
                if (!isShowing && !CommonPref.instance().getBoolean(PREF_SLIDE_DOWN_GUIDE, false)) {
                    CommonPref.instance().putBoolean(PREF_SLIDE_DOWN_GUIDE, true)
                    view?.showSlideDownGuide()
                }
            }))
    }

    private fun processLuckyRotateWheelGuide() {
        // All four checks must pass: the subclass opt-in, the unset flag, the locally known tag,
        // and the tag in the server list.
        val bizCore = core(ISlideBizFunctionsCore::class.java) ?: return
        if (!needShowLuckyRotateWheelGuide() || CommonPref.instance().getBoolean(PREF_LUCKY_ROTATE_WHEEL_GUIDE, false)
            || !bizCore.containsLocalSlideBizTag(TURN_TABLE_TAG) || bizCore.slideBizInfoList.none { it.actionTag == TURN_TABLE_TAG }) return
        // The flag is stored before the red dot is set on both the core and the adapter, so the
        // guide fires once.
        CommonPref.instance().putBoolean(PREF_LUCKY_ROTATE_WHEEL_GUIDE, true)
        bizCore.setBizRedDot(TURN_TABLE_TAG, true)
        view?.getBizFunctionAdapter()?.updateBizRedDot(TURN_TABLE_TAG, true)
        LuckyRotateWheelGuideStatistic.reportLuckyRotateWheelGuideShow()
    }

    private fun addChannelShortcut() {
        // The flag is written and the button rebound before the checks below, so this happens even
        // if no shortcut is requested.
        CommonPref.instance().putBoolean(PREF_SHORTCUT_RED_DOT, true)
        notifyBasicFunction(ActionTag.SHORTCUT.tagName)
        val act = view?.activity ?: return
        val info = ChannelApi.Factory.get().currentChannelInfo ?: return
        // Reopens this app's own launch intent as a view action, carrying the top and sub channel
        // ids as extras.
        val intent = act.packageManager.getLaunchIntentForPackage(act.packageName) ?: return
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("sid", info.topSid).putExtra("ssid", info.subSid)
        // The id combines both channel ids, e.g. top 123 and sub 456 give "channel_123_456"; the
        // label is just the top id.
        val shortcut = ShortcutInfoCompat.Builder(act, "channel_${info.topSid}_${info.subSid}")
            .setShortLabel("${info.topSid}").setIntent(intent).build()
        ShortcutManagerCompat.requestPinShortcut(act, shortcut, null)
    }

    private fun showBenchPopup() {
        // Needs a FragmentActivity for its fragment manager; an existing popup blocks a second
        // one.
        val act = view?.activity as? FragmentActivity ?: return
        if (benchPopup != null) return
        benchPopup = CompeteBenchPopupComponent.newInstance().also {
            // The field is cleared when the popup reports closing, so a later broadcast can show a
            // new one.
            it.setListener { benchPopup = null }
            it.showBenchPopupComponent(act.supportFragmentManager, CompeteBenchPopupComponent.TAG)
        }
    }

    private fun hideBenchPopup() {
        benchPopup?.hideBenchPopupComponent()
        benchPopup = null
    }

    /**
     * Uses the top mic user, falling back to the channel owner when the mic id is 0.
     */
    private fun anchorUid(): Long = ChannelApi.Factory.get().currentTopMicId.takeIf { it != 0L } ?: ChannelApi.Factory.get().channelOwUid

    /**
     * Falls back to 0 and "" when there is no channel or template, so statistics still report.
     */
    private fun topSid(): Long = ChannelApi.Factory.get().currentChannelInfo?.topSid ?: 0L

    private fun templateId(): String = ChannelApi.Factory.get().templateId ?: ""

    /**
     * Nullable lookup; every caller uses ?. so a missing core skips the step.
     */
    private fun <T> core(cls: Class<T>): T? = CoreFactory.getCore(cls)

    /**
     * The mode is stored even before the view exists but applied only when it does; values other
     * than 1 and 2 are stored with no effect.
     */
    fun onForceSwitchSlidePanelState(event: ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs) {
        forceSlidePaneMode = event.state
        if (!isViewCreated()) return
        if (forceSlidePaneMode == 1) view?.onHideSlideMenusComponent()
        else if (forceSlidePaneMode == 2) view?.onShowSlideMenusComponent()
    }

    fun onChannelPreviewCount(event: ILiveCoreClient_onChanelPreviewCount_EventArgs) {
        MLog.debug(TAG, "onChannelPreviewCount")
    }

    fun showNewLoginDialog(event: IBenchClient_showNewLoginDialog_EventArgs) {
        view?.activity?.let { core(IBridgeToMainPluginCore::class.java)?.showLoginDialog(it) }
    }

    fun onBizFunctionCallBackUpdate(event: IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs) {
        onBizFunctionUpdate()
    }

    fun onAddExpandBizFunctionList(event: IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs) {
        // A null list is ignored; incoming items replace existing ones with the same tag, then the
        // business list is rebuilt.
        val list = event.list ?: return
        expandBizFunctionList.removeAll { old -> list.any { it.actionTag == old.actionTag } }
        expandBizFunctionList.addAll(list)
        onBizFunctionUpdate()
    }

    fun onSetFunctionMenuOptionList(event: IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs) {
        refreshBasicFunctionRecycleView()
    }

    fun onLoginSucceed(event: IAuthClient_onLoginSucceed_EventArgs) {
        onLoginSucceed(event.uid)
    }

    fun onUserLoginCancel(event: IAuthClient_onLoginCancel_EventArgs) {
        onUserLoginCancel()
    }

    fun onLoginFail(event: IAuthClient_onLoginFail_EventArgs) {
        onUserLoginFail()
    }

    /**
     * Rebinds the private chat item so it shows the current chat state.
     */
    fun onCurrentChannelOneChat(event: IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
        notifyBasicFunction(ActionTag.PRIVATECHAT.tagName)
    }

    /**
     * Resets per-channel state: expand items, OW rights, timers and popup. clear keeps the
     * container usable for the next channel; pendingSkipUrl and forceSlidePaneMode are kept.
     */
    fun leaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        if (isViewCreated()) view?.onHideSlideMenusComponent()
        expandBizFunctionList.clear()
        hasOwRights = false
        disposables.clear()
        RxUtils.dispose(callUpDisposable)
        hideBenchPopup()
    }

    fun onOwRightChange(event: IPluginCenterClient_onOwRightChange_EventArgs) {
        // Rights changes for other users are ignored.
        if (event.uid != LoginUtil.getUid()) return
        hasOwRights = event.owRights
        refreshBasicFunctionRecycleView()
    }

    fun onJoinChannelSuccess(event: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // Fetches the new channel's server items and rebuilds the buttons for the new powers.
        queryBizFunctions()
        refreshBasicFunctionRecycleView()
    }

    fun onChannelTuoRenChanged(event: IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
        refreshBasicFunctionRecycleView()
    }

    fun onLiveComponentInitFinish(event: LiveComponentInitEventArgs) {
        // Other event types are ignored.
        if (event.type == LiveComponentInitEventArgs.EventType.INIT_FINISH) {
            refreshBasicFunctionRecycleView()
            onBizFunctionUpdate()
        }
    }

    /**
     * Lets other components trigger basic actions directly; the activity may be null, and
     * unhandled functions are ignored.
     */
    fun onSlideFunctionOnExecute(event: SlideFunctionOnExecuteEventArgs) {
        val activity = view?.activity
        when (event.function) {
            SlideFunctionOnExecuteEventArgs.ExecuteFunction.SUB_CHANNEL -> basicFunctionPresenter?.subChannel(activity)
            SlideFunctionOnExecuteEventArgs.ExecuteFunction.HANG_UP_LIVE_ROOM -> basicFunctionPresenter?.hangUpLiveRoom(activity)
            SlideFunctionOnExecuteEventArgs.ExecuteFunction.PRIVATE_CHAT -> basicFunctionPresenter?.privateChat(activity)
            else -> {}
        }
    }

    fun onSwipeSwitchTipNotify(event: IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs) {
        core(IBasicFunctionCore::class.java)?.showLiveMenuComponent(true)
    }

    fun updateCurrentChannelInfo(event: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        refreshBasicFunctionRecycleView()
    }

    fun onChannelCurrentLoginRolers(event: IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
        refreshBasicFunctionRecycleView()
        // Starts the countdown once the roles make call-up visible.
        if (isShowCallUp()) requestCallUpInfo()
    }

    fun onCancelCallUpEvent(event: CancelCallUpEvent) {
        // Stops the timer, zeroes the core value and shows 0 on the item.
        RxUtils.dispose(callUpDisposable)
        core(IBasicFunctionCore::class.java)?.callUpRemainTime = 0
        updateCallUpView(0)
    }

    fun onBenchBroadcastOpen(event: IBenchClient_onBenchBroadcastOpen_EventArgs) {
        // Only a success result (0) for the logged-in user's own uid opens the popup.
        if (event.mResult == 0L && event.mInfoProto?.uid?.toLong() == LoginUtil.getUid()) showBenchPopup()
    }

    fun onBenchBroadcastOpened(event: IBenchClient_onBenchBroadcastOpened_EventArgs) {
        val info = ChannelApi.Factory.get().currentChannelInfo ?: return
        // Opens only when the broadcast matches both the current top channel and sub channel.
        if (event.mCid == info.topSid && event.mSubcid == info.subSid) showBenchPopup()
    }

    fun onBenchBroadcastClose(event: IBenchClient_onBenchBroadcastClose_EventArgs) {
        hideBenchPopup()
    }

    fun updateBizRedDotState(event: SlideBizRedDotEventArgs) {
        // Updates the adapter only; the core's red dot state is left as it is.
        view?.getBizFunctionAdapter()?.updateBizRedDot(event.actionTag, event.showRedDot)
    }

    fun updateBizeFunctionsFinished(event: ISlideBizClient_updateBizeFunctionsFinished_EventArgs) {
        onBizFunctionUpdate()
        // Checked after the rebuild, so the adapter already holds the turntable item that gets the
        // red dot.
        processLuckyRotateWheelGuide()
    }

    fun updateUnReadMessageCount(event: IPrivateChatClient_updateUnReadMessageCount_EventArgs) {
        notifyBasicFunction(ActionTag.PRIVATECHAT.tagName)
    }

    fun onDestroyView() {
        // Ends timers and view-bound helpers while events stay bound; handlers arriving afterwards
        // are stopped by the isViewCreated guards.
        disposables.clear()
        RxUtils.dispose(callUpDisposable)
        streamLineModule?.destroy()
        streamLineModule = null
        hideBenchPopup()
        basicFunctionPresenter?.onDestroyView()
    }

    override fun onDestroy() {
        // Unbinds first so no event reaches a presenter whose disposables are disposed; anything
        // added later is disposed at once.
        onEventUnBind()
        disposables.dispose()
        basicFunctionPresenter?.onDestroy()
        super.onDestroy()
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once; bindEvent runs on every call.
        if (mEventBinder == null) {
            mEventBinder = `SlideFunctionBasePresenter$$EventBinder`()
        }
        mEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.unBindEvent()
    }
}
