/*
 * Decides whether an exit-retention popup may be shown when the user leaves a live room, and
 * builds it. Joining a channel, or switching into the GENERAL scene, clears `cacheData` and starts
 * a preload chain that can fill `cacheData` (via `requestRecommendData`) and `config` (via
 * `requestExitLiveRoomConfig`). At exit, `allowPop` checks that state together with screen, scene
 * and channel state, and `createRecommendPopComponent` picks the recommend popup or the H5 popup
 * and records the show in `CommonPref`. Daily caps live in `CommonPref` counters and reset only
 * after 24 hours have passed since the last recorded show. Leaving the channel or calling
 * `resetCache` drops the cached state so a later room never reuses it.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.net.Uri
import android.text.TextUtils
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.event.BaseViewingChangeSceneEvent
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene
import com.duowan.mobile.basemedia.watchlive.template.IViewScene
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.datacenter.LiveRoomDataState
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.exposure.InactiveExposureManager
import com.yy.mobile.exposure.bean.BaseTool
import com.yy.mobile.exposure.bean.HalfWindow
import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.RequestParam
import com.yy.mobile.livebizwrapper.slidefunction.bean.ExitLiveRoomConfigData
import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore
import com.yy.mobile.plugin.livebasebiz.slidefocus.Constants
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.utils.MiscUtils
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.VersionUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 从直播间退出的挽留
 *
 *
 */
@DartsRegister(dependent = IActiveUserCore::class)
class ActiveUserCoreImpl : AbstractBaseCore(), IActiveUserCore {
    /**
     * Kept only in memory and changed only through `updateIsAlreadyPopInCurChannel`;
     * `isAllowPopRecommend` refuses while it is true.
     */
    private var isAlreadyPopInCurChannel = false
    private var dspListener: Disposable? = null
    internal var requestDsp: Disposable? = null
    /**
     * Set only by `requestRecommendData`, which stores data only when `isDataValid()` is true. It
     * is cleared on join, on leave, on scene preload and by `resetCache`.
     */
    private var cacheData: RecommendData? = null
    internal var config: ExitLiveRoomConfigData? = null
    private var currentScene: IViewScene<*>? = null
    private var mEventBinder: EventBinder? = null
    internal var isBaseToolAnchor = false
    internal var baseTool: BaseTool? = null
    internal var isBaseToolValue = false

    init {
        // Runs after the property initializers above, so `mEventBinder` is already null when
        // `onEventBind` checks it and the bus handlers are bound from construction.
        onEventBind()
    }

    override fun onInit() {
        registerUidChangeListener()
    }

    /**
     * The URL is built when this method is called, not when the Flowable is subscribed. Room or
     * anchor changes made between the call and the subscription are therefore not reflected in the
     * query.
     */
    override fun requestData(): Flowable<RecommendData> {
        val requestUrl = createUrl(Constants.POP_URL)
        MLog.info("RecommendFollowComponent", "requestData url=$requestUrl")
        // A cached value is replayed and completed without a network call. Otherwise the HTTP
        // result is routed into this emitter by the consumer pair. Work runs on the io scheduler
        // and results are delivered on the main thread.
        val flowable = Flowable.create({ emitter: FlowableEmitter<RecommendData> ->
            if (cacheData != null) {
                emitter.onNext(cacheData!!)
                emitter.onComplete()
            } else {
                RequestManager.instance()[requestUrl, param, RecommendDataParser]
                        .subscribe(RecommendDataConsumer(emitter),
                                RecommendDataErrorConsumer(emitter))
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        return flowable
    }

    override fun isBaseToolValue(): Boolean {
        return isBaseTool()
    }

    private fun requestConfig(url: String): Flowable<ExitLiveRoomConfigData> {
        MLog.info("RecommendFollowComponent", "requestConfig url=$url")
        // Unlike `requestData` there is no cache here, so every subscription issues a new request.
        val flowable = Flowable.create({ emitter: FlowableEmitter<ExitLiveRoomConfigData> ->
            RequestManager.instance()[url, param, ExitLiveRoomConfigParser]
                    .subscribe(ExitLiveRoomConfigConsumer(emitter),
                            ExitLiveRoomConfigErrorConsumer(emitter))
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        return flowable
    }

    /**
     * A new `DefaultRequestParam` is built on every read, so the two requests never share a
     * parameter object.
     */
    private val param: RequestParam
        private get() {
            return DefaultRequestParam()
        }

    /**
     * 监听UID的变化，UID的变化的意味着进入到新的房间或者切换了成员身份。
     */
    private fun registerUidChangeListener() {
        // Disposes any earlier subscription first, so calling `onInit` again replaces the listener
        // rather than stacking a second one.
        RxUtils.dispose(dspListener)
        dspListener = LiveRoomDataCenter.INSTANCE.subscribe(AnchorUidChangeListener(this))
    }

    override fun onClear() {
        RxUtils.dispose(dspListener)
    }

    private fun createUrl(host: String): String {
        /*
      uid: 用户Uid
      ssid: 子频道号
      sid: 顶级频道号
      tpl: 模板号
      yyVersion: 客户端YY版本
      hdid: 统计的hdid
      os: 手机系统，android代表安卓
     */
        val uid: Long
        // A logged-out user is sent with uid 0.
        uid = if (LoginUtil.isLogined()) {
            LoginUtil.getUid()
        } else {
            0
        }
        var sid: Long? = null
        var templateId: String? = null
        var ssid: Long? = null
        templateId = ChannelApi.Factory.get()?.currentChannelInfo?.templateid
        sid = ChannelApi.Factory.get()?.currentChannelInfo?.topSid
        ssid = ChannelApi.Factory.get()?.currentChannelInfo?.subSid
        val channel = AppMetaDataUtil.getChannelID(BasicConfig.getInstance().appContext)
        val yyVersion = VersionUtil.getLocalVer(BasicConfig.getInstance().appContext).versionNameWithoutSnapshot
        val hdid = CoreFactory.getCore(IHiidoStatisticCore::class.java).hdid
        val os = "android"
        var type = 0
        // `type` is 1 only when a `baseTool` is set and `isBaseTool()` holds (portrait, and either
        // the GENERAL scene or a base-tool anchor); otherwise it is 0.
        if (null != baseTool && isBaseTool()) {
            //基础工具 - 流量 有倒牌 就是 类型1
            type = 1
        }
        var imei = TelephonyUtils.getImei(BasicConfig.getInstance().appContext)
        // When no IMEI can be read, the hdid is sent in its place.
        if (imei == null) {
            imei = hdid
        }
        val builder = Uri.parse(host).buildUpon()
        builder?.appendQueryParameter("uid", uid.toString() + "")
                ?.appendQueryParameter("sid", sid.toString() + "")
                ?.appendQueryParameter("ssid", ssid.toString() + "")
                ?.appendQueryParameter("aid", anchorUid.toString() + "")
                ?.appendQueryParameter("tpl", templateId.toString() + "")
                ?.appendQueryParameter("yyVersion", yyVersion + "")
                ?.appendQueryParameter("hdid", hdid + "")
                ?.appendQueryParameter("os", os + "")
                ?.appendQueryParameter("ruleId", ruleId)
                ?.appendQueryParameter("y0", MiscUtils.encodeContent(imei))
                ?.appendQueryParameter("channel", channel.toString() + "")
                ?.appendQueryParameter("type", type.toString() + "")

        //拼接完成
        return builder?.build().toString()
    }

    private val ruleId: String?
        get() {
            // Uses the same condition as `type` in `createUrl`, so `ruleId` and `type=1` always
            // come from the same path.
            return if (null != baseTool && isBaseTool()) {
                baseTool?.ruleId?.toString()
            } else {
                //普通
                InactiveExposureManager.instance?.getHalfWindowConfig()?.ruleId.toString()
            }
        }

    /**
     * 获取配置，判断是否允许弹出挽留弹框
     */
    fun allowPop(): Boolean {
        val cacheData = this.cacheData
        // Either a valid preloaded recommendation or an allowed H5 popup is enough. Both are
        // further gated by portrait mode, the ENTERTAINMENT/GENERAL scene and
        // `allowShowByNoLivingUnion`.
        return (cacheData != null && cacheData.isDataValid() || allowPopH5()) && isScreenPortrait && isPopSceneSupport && allowShowByNoLivingUnion()
    }

    /**
     * 是否允许弹出大象的H5导流弹框
     */
    fun allowPopH5(): Boolean {
        val config = this.config
        // Requires `cacheData == null`, so the H5 popup is only offered when there is no
        // recommendation data at all.
        return config != null && config.getIfPop() && !TextUtils.isEmpty(this.config?.getPopUrl()) && cacheData == null && allowShowByNoLivingUnion()
    }

    /**
     * 没有未开播、封面未通过活动
     */
    private fun allowShowByNoLivingUnion(): Boolean {
        // False when there is no current channel info or when the room was closed because its
        // audit failed.
        return if (ChannelApi.Factory.get().currentChannelInfo != null
                && !ChannelApi.Factory.get().currentChannelInfo.closeReasonDuetoAuditFailed()) {
            true
        } else false
    }

    private val isPopSceneSupport: Boolean
        private get() {
            val currentScene: IViewScene<*> = ViewingRoomApi.Factory.get().getCurrentScene()
            return currentScene === BaseViewScene.ENTERTAINMENT || currentScene === BaseViewScene.GENERAL
        }

    private val isSceneAllowRequest: Boolean
        private get() {
            val currentScene: IViewScene<*> = ViewingRoomApi.Factory.get().getCurrentScene()
            // Wider than `isPopSceneSupport`: the config may also be requested in PREPARE, so it
            // is ready once the room reaches a scene where popping is allowed.
            return currentScene === BaseViewScene.ENTERTAINMENT || currentScene === BaseViewScene.GENERAL || currentScene === BaseViewScene.PREPARE
        }

    private fun isConfigAllowPop(config: HalfWindow): Boolean {
        MLog.info("RecommendFollowComponent", "halfWindowConfig: " + config.getPopCount())
        // A `popCount` of zero or less disables the popup outright.
        if (config.getPopCount() > 0) {
            val lastTimeShown = CommonPref.instance().getLong("lastTimeShownOfMillKey", 0L)
            // The counter resets only after 24 hours since the last show. For example, with
            // popCount 3, a stored count of 2 and a show 5 hours ago, 2 < 3 allows one more show.
            // After that show the count is 3 and the popup is blocked until 24 hours pass.
            if (!isToday(lastTimeShown)) {
                MLog.info("RecommendFollowComponent", "not in today, reset shown count")
                CommonPref.instance().putInt("recommendPopCount", 0)
            }
            val alreadyShownCount = CommonPref.instance().getInt("recommendPopCount", 0)
            MLog.info("RecommendFollowComponent", "alreadyShownCount=$alreadyShownCount")
            return if (alreadyShownCount < config.getPopCount()) {
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * 换肤功能，是否是基础工具
     */
    internal fun isBaseTool(): Boolean {
        // Portrait is required in every case. The GENERAL scene qualifies by itself, and any other
        // scene qualifies only if `isBaseToolAnchor` was set for the current room.
        val currentScene: IViewScene<*> = ViewingRoomApi.Factory.get().getCurrentScene()
        val isPortrait = isScreenPortrait
        MLog.info("RecommendFollowComponent", "isBaseTool currentScene: " + currentScene + " "
                + "isPortrait: " + isPortrait + " isBaseToolAnchor: " + isBaseToolAnchor)
        //流量标识
        return isPortrait && (BaseViewScene.GENERAL == currentScene || isBaseToolAnchor)
    }

    /**
     * 流量挽留通路
     */
    internal val isBaseToolAllowPoP: Boolean
        get() {
            // This uses its own `_WithScene` keys, so the base-tool cap is counted separately from
            // the normal cap in `isConfigAllowPop`. The `!!` on `popCount` expects the server to
            // always supply it when `baseTool` is present.
            if (null != baseTool && baseTool!!.popCount!! > 0) {
                val lastTimeShown = CommonPref.instance().getLong("lastTimeShownOfMillKey_WithScene", 0L)
                if (!isToday(lastTimeShown)) {
                    //如果不是今天需要清除之前缓存的今天的次数
                    MLog.info("RecommendFollowComponent", "isBaseToolAllowPoP not in today, reset shown count")
                    CommonPref.instance().putInt("recommendPopCount_WithScene", 0)
                }
                //获取记录今天的显示次数
                val alreadyShownCount = CommonPref.instance().getInt("recommendPopCount_WithScene", 0)
                MLog.info("RecommendFollowComponent", "isBaseToolAllowPoP alreadyShownCount=$alreadyShownCount")
                return alreadyShownCount < baseTool!!.popCount!!
            }
            return false
        }

    private fun isSceneSupport(): Boolean {
        val currentScene: IViewScene<*> = ViewingRoomApi.Factory.get().getCurrentScene()
        return currentScene === BaseViewScene.ENTERTAINMENT
    }

    private val isScreenPortrait: Boolean
        /**
         * "Portrait" here means "not full screen", as reported by `ScreenUtil`.
         */
        private get() = !ScreenUtil.isFullScreen()

    /**
     * 使用此接口创建挽留弹框：
     * 有活动-全屏来源活动弹窗|半屏gif|半屏活动氛围弹窗，无活动-无
     */
    fun createRecommendPopComponent(): BasePopupComponent? {
        // Valid recommendation data takes priority. The H5 popup is considered only when no such
        // data exists, because `allowPopH5` also requires `cacheData` to be null.
        if (cacheData != null && cacheData!!.isDataValid()) {
            return createNormalPop()
        } else if (allowPopH5()) {
            // This timestamp feeds `isAlreadyShown`, which stops `requestExitLiveRoomConfig` from
            // fetching the H5 config again for the next 24 hours.
            CommonPref.instance().putLong("lastTimePopH5Guide", System.currentTimeMillis())
            return ExitLiveRoomRecommendComponent()
        }
        return null
    }

    /**
     * 记录数据状态
     */
    private fun createNormalPop(): BasePopupComponent {
        //普通流量通路
        var shownCount = CommonPref.instance().getInt("recommendPopCount", 0)
        // Each show increments the counter and moves the timestamp forward. Because the 24-hour
        // window is measured from the latest show, frequent shows keep the window sliding.
        CommonPref.instance().putInt("recommendPopCount", ++shownCount)
        CommonPref.instance().putLong("lastTimeShownOfMillKey", System.currentTimeMillis())
        // In the base-tool path, the separate `_WithScene` counter and timestamp are also
        // advanced, and a statistic event is sent. The normal counter above is incremented in both
        // paths.
        if (isBaseTool()) {
            //倒牌流量通路
            var popCountWithScene = CommonPref.instance().getInt("recommendPopCount_WithScene", 0)
            CommonPref.instance().putInt("recommendPopCount_WithScene", ++popCountWithScene)
            CommonPref.instance().putLong("lastTimeShownOfMillKey_WithScene", System.currentTimeMillis())
            CoreFactory.getCore(IHiidoStatisticCore::class.java)
                    .sendEventStatistic(LoginUtil.getUid(), "51020", "0013")
        }
        return ActiveUserRecommendComponent()
    }

    fun updateIsAlreadyPopInCurChannel(alreadyPopInCurChannel: Boolean) {
        isAlreadyPopInCurChannel = alreadyPopInCurChannel
    }

    fun isAlreadyPopInCurChannel(): Boolean {
        return isAlreadyPopInCurChannel
    }

    override fun resetCache() {
        cacheData = null
        config = null
    }

    /**
     * Never returns null; when nothing is cached, callers receive a freshly constructed empty
     * `RecommendData`.
     */
    override fun fetchCache(): RecommendData {
        return if (cacheData != null) {
            cacheData!!
        } else RecommendData()
    }

    /**
     * 请求，是否是流量主播
     */
    fun reqIsBaseToolAnchor(): Observable<Boolean> {
        // The flag is cleared at call time. `Observable.create` is cold, so the request object
        // does nothing until the returned Observable is subscribed.
        isBaseToolAnchor = false
        return Observable.create<Boolean>(BaseToolAnchorRequest(this))
    }

    override fun getH5ConfigUrl(): String? {
        return if (config == null) null else config!!.getPopUrl()
    }

    internal val anchorUid: Long
        get() {
            // Prefers the anchor uid from the live-room data center and falls back to the channel
            // owner uid when that value is zero or negative. Both `!!` expect one of the sources
            // to give a value.
            var anchorUId = (LiveRoomDataCenter.INSTANCE.getState() as LiveRoomDataState?)?.getCurrentAnchorUid()
            if (anchorUId!!.toLong() <= 0) {
                anchorUId = ChannelApi.Factory.get()?.getChannelOwUid()
            }
            return anchorUId!!.toLong()
        }

    @BusEvent
    fun onJoinChannelSuccess(arg: IChannelLinkClient_onJoinChannelSuccess_EventArgs?) {
        MLog.info("RecommendFollowComponent", "onJoinChannelSuccess")
        tryToPreloadRecommendData()
    }

    internal fun requestExitLiveRoomConfig() {
        val alreadyShownToday = isAlreadyShown
        val supportScene = isSceneAllowRequest
        MLog.info("RecommendFollowComponent", "isAlreadyShownToday=$alreadyShownToday isSupportScene=$supportScene")
        // Skipped when the H5 popup was shown within the last 24 hours or the scene is outside
        // ENTERTAINMENT/GENERAL/PREPARE. The fetched result replaces `config` as-is.
        if (!alreadyShownToday && supportScene) {
            requestConfig(createUrl(Constants.CONFIG_URL))
                    .subscribe({ exitLiveRoomConfigData: ExitLiveRoomConfigData? ->
                        MLog.info("RecommendFollowComponent", "requestExitLiveRoomConfig $exitLiveRoomConfigData")
                        config = exitLiveRoomConfigData
                    }, ExitLiveRoomConfigErrorLogger)
        }
    }

    private val isAlreadyShown: Boolean
        private get() {
            val lastTimeShown = CommonPref.instance().getLong("lastTimePopH5Guide", 0L)
            return isToday(lastTimeShown)
        }

    @BusEvent
    fun onBaseViewingChangeSceneEvent(args: BaseViewingChangeSceneEvent?) {
        val changeScene = args?.getCurrentScene()
        MLog.info("RecommendFollowComponent", "onBaseViewingChangeSceneEvent changeScene: " + changeScene + " currentScene: " + currentScene)
        // The first event only records the scene. After that, a preload starts only on a real
        // change into GENERAL. The stored scene is read from `ViewingRoomApi`, not taken from the
        // event.
        if (currentScene != null) {
            if (changeScene != currentScene) {
                if (BaseViewScene.GENERAL == changeScene) {
                    tryToPreloadRecommendData()
                }
            }
        }
        currentScene = ViewingRoomApi.Factory.get().getCurrentScene()
    }

    internal fun requestRecommendData() {
        // Invalid data is logged and dropped, so `cacheData` stays null and `allowPop` falls back
        // to the H5 check.
        requestData().subscribe({ recommendData ->
            if (recommendData.isDataValid()) {
                cacheData = recommendData
                MLog.info("RecommendFollowComponent", "preload success")
            } else {
                MLog.info("RecommendFollowComponent", "preload fail, data empty")
            }
        }, RecommendPreloadErrorLogger)
    }

    private fun tryToPreloadRecommendData() {
        // Clearing first prevents data from a previous room or scene from being shown while the
        // new preload runs or if it fails.
        cacheData = null
        InactiveExposureManager.instance.configInfo.subscribe(
                PreloadConditionConfigConsumer(this)
        ) { throwable: Throwable ->
            MLog.info("RecommendFollowComponent", "config fail: " + throwable.message)
            cacheData = null
        }
    }

    /**
     * Requires the ENTERTAINMENT scene only, plus portrait mode, the daily cap in
     * `isConfigAllowPop`, and no earlier popup in this channel.
     */
    internal fun isAllowPopRecommend(config: HalfWindow): Boolean {
        val supportScene = isSceneSupport()
        val isPortrait = isScreenPortrait
        val isAllowPop = isConfigAllowPop(config)
        MLog.info("RecommendFollowComponent", "isPopRecommendWhenExit : isSceneSupport=" + supportScene + " isScreenPortrait=" + isPortrait + " "
                + "isConfigAllowPop=" + isAllowPop + " isAlreadyPopInCurChannel=" + isAlreadyPopInCurChannel)
        return supportScene && isPortrait && isAllowPop && !isAlreadyPopInCurChannel
    }

    @BusEvent
    fun leaveCurrentChannel(ev: IChannelLinkClient_leaveCurrentChannel_EventArgs?) {
        MLog.info("RecommendFollowComponent", "onLeaveCurrentChannel")
        // Clears only `cacheData` and the anchor flag; `config` survives until `resetCache` or a
        // new fetch replaces it.
        cacheData = null
        isBaseToolAnchor = false
    }

    // 距上次时间不足24小时即视为今天
    private fun isToday(millSec: Long): Boolean {
        // Example: a show 86,399,999 ms ago still counts as today, while a stored value of 0
        // (never shown) gives a huge difference and so reads as not today.
        val curMillSec = System.currentTimeMillis()
        val diff = curMillSec - millSec
        MLog.info("RecommendFollowComponent", "diff = $diff")
        return diff < 86400000L
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused. Later calls only rebind it, and `onEventUnBind`
        // unbinds the same instance.
        if (mEventBinder == null) {
            mEventBinder = `ActiveUserCoreImpl$$EventBinder`()
        }
        mEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.unBindEvent()
    }

}
