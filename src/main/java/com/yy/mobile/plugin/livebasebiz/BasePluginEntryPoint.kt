/*
 * Registers the live base business plugin with the plugin host. initialize only adds feature names
 * and queues one level-0 step on ParallelInit. That step later runs init, which catches and logs
 * any Throwable. init works through a fixed order: Darts setup, the anchor SDK and video stats,
 * the viewing-room class, API registrations, core lookups, the room data store, bridge injections
 * and a slip-channel config request. An optional listener, set through setListener, is called
 * around Darts setup and at the end, and it may swap the factory array. mainEntry only logs the
 * intent action, and terminate does nothing.
 */
package com.yy.mobile.plugin.livebasebiz

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.livebasebiz.BuildConfig
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore
import com.duowan.mobile.livebasebiz.livedatacenter.ILiveDataCenterApi
import com.duowan.mobile.livebasebiz.media.IMediaCore
import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi
import com.duowan.mobile.livebasebiz.pluginsconfig.IPluginPropertyCore
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore
import com.duowan.mobile.main.kinds.Kinds
import com.duowan.mobile.main.kinds.KindsManager
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.annotation.trace.TraceClass
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.android.sniper.apt.darts.`livebasebiz$$$DartsFactory$$$proxy`
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.mobile.livebizwrapper.advertisement.IAdvertisementCore
import com.yy.mobile.livebizwrapper.chatscreen.IChannelBusinessLinkCore
import com.yy.mobile.livebizwrapper.media.IMediaStatisticCore
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore
import com.yy.mobile.plugin.PluginEntryPointActionStepListener
import com.yy.mobile.plugin.PluginEntryPointActionStepListenerAdapter
import com.yy.mobile.plugin.livebasebiz.bench.IBenchCore
import com.yy.mobile.plugin.livebasebiz.livebizimpl.LiveBizComponentImpl
import com.yy.mobile.plugin.livebasebiz.livebizimpl.LiveReportImpl
import com.yy.mobile.plugin.livebasebiz.livedatacenter.LiveDataCenterApiImpl
import com.yy.mobile.plugin.livebasebiz.media.VideoStatHelper
import com.yy.mobile.plugin.livebasebiz.plugincenter.PluginCenterApiInterface
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.IPlugHiidoCore
import com.yy.mobile.plugin.livebasebiz.plugincenter.control.PluginRenderApiImpl
import com.yy.mobile.plugin.livebasebiz.templateconfig.BizViewingRoom
import com.yy.mobile.plugin.livebasebiz.yiqibo.YiQiBoApiInterface
import com.yy.mobile.plugin.ycloud.PluginBus
import com.yy.mobile.rapidboot.RapidBoot
import com.yy.mobile.sdkwrapper.YCloudBizBridge
import com.yy.mobile.start.InitStep
import com.yy.mobile.start.ParallelInit
import com.yy.mobile.startlive.api.anchor.StartLiveModuleManager
import com.yy.mobile.startlive.bridge.YCloudMicManagerImpl
import com.yy.mobile.startlive.bridge.YYCameraDelegateImpl
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.garvato.core.CoreFactory
import com.garvato.core.channel.slipchannel.ISlipChannelCore
import com.garvato.core.media.IMediaCoreForAnchor
import com.garvato.core.mobilelive.IMobileLiveCore

import java.util.ArrayList

/**
 * A single-constant enum, so INSTANCE is the one entry point object in the process, and every
 * caller shares its listener field.
 */
@TraceClass
enum class BasePluginEntryPoint : IPluginEntryPoint {
    INSTANCE;

    /**
     * Null until setListener is called. Each hook call on it is null-safe, so init runs the same
     * steps without a listener. Its hooks fire only if it is set before the queued step runs.
     */
    private var listener: PluginEntryPointActionStepListener? = null

    /**
     * The real setup runs later, when ParallelInit executes the step queued here.
     */
    override fun initialize(manager: IPluginManager?) {
        // The same BuildConfig name array is passed again to KindsManager inside init.
        Kinds.addFeatureMap(BuildConfig.KINDS_INJECT_NAME_ARRAY)
        ParallelInit.addStep(object : InitStep {
            override fun getDescription(): String = "plugin_live_biz_init"

            override fun getPluginDomain(): String = BasePluginEntryPoint::class.java.name

            // Level 0 is handed to ParallelInit, which decides when this step runs relative to
            // other steps.
            override fun stepLevel(): Int = 0

            override fun doAction() {
                // Any Throwable from init is logged and swallowed. App start goes on, but the
                // steps after the failing one are skipped, including the ticker stop and
                // onDoActionFinish.
                try {
                    init()
                } catch (e: Throwable) {
                    MLog.error(TAG, "error ", e)
                }
            }
        })
    }

    private fun init() {
        // Starts a timing mark. It pairs with the stop call under the same label, which is reached
        // only if every step before it returns normally.
        RapidBoot.sTicker.start("@PluginInitialize_livebasebiz")
        // Called only for its side effect, because the returned bus is discarded.
        PluginBus.get()
        KindsManager.addKindsMap(BuildConfig.KINDS_INJECT_NAME_ARRAY)
        // The before and after hooks bracket dartsInitialize, and inside it the listener may also
        // replace the factory array.
        listener?.beforeDartsInitialize()

        dartsInitialize()
        listener?.afterDartsInitialize()
        sdkInit()
        // Hands BizViewingRoom to the viewing-room factory as the room class to use.
        ViewingRoomApi.Factory.get().upgradeRoomClz(BizViewingRoom::class.java)
        regLiveApiToBase()
        getCore()
        initStore()
        StartLiveModuleManager.getInstance().updateLiveRoomConfig()
        injectBridgeInstance()
        initRequest()
        RapidBoot.sTicker.stop("@PluginInitialize_livebasebiz")
        listener?.onDoActionFinish()
    }

    /**
     * Starts the live room data center with an empty list.
     */
    private fun initStore() {
        LiveRoomDataCenter.init(ArrayList())
    }

    private fun injectBridgeInstance() {
        YCloudBizBridge.instance().injectYCloudMicManagerInstance(YCloudMicManagerImpl())
        YCloudBizBridge.instance().injectYYCameraDelegateInstance(YYCameraDelegateImpl())
    }

    private fun sdkInit() {
        StartLiveModuleManager.getInstance().initAnchorSDK()
        VideoStatHelper().init()
    }

    /**
     * The first two APIs are registered on CoreApiManager as implementation classes. The other
     * four are installed on LiveBizApiManager as ready-made instances.
     */
    private fun regLiveApiToBase() {
        CoreApiManager.getInstance().putApi(ILiveDataCenterApi::class.java, LiveDataCenterApiImpl::class.java)
        CoreApiManager.getInstance().putApi(IPluginRenderApi::class.java, PluginRenderApiImpl::class.java)

        LiveBizApiManager.setYiQiBoApi(YiQiBoApiInterface())
        LiveBizApiManager.setPluginCenterApi(PluginCenterApiInterface())
        LiveBizApiManager.setLiveBizComponentApi(LiveBizComponentImpl())
        LiveBizApiManager.setLiveReportApi(LiveReportImpl())
    }


    /**
     * Sends the config request only when CoreFactory returns a core for ISlipChannelCore. A null
     * result skips the request without logging.
     */
    private fun initRequest() {
        if(CoreFactory.getCore(ISlipChannelCore::class.java)!=null){
            CoreFactory.getCore(ISlipChannelCore::class.java).requestConfigInfo()
        }
    }

    /**
     * Every result is discarded, so these calls are made only for the effect of the lookup on
     * CoreFactory.
     */
    private fun getCore() {
        CoreFactory.getCore(IPlugHiidoCore::class.java)
        CoreFactory.getCore(IBenchCore::class.java)
        CoreFactory.getCore(IAdvertisementCore::class.java)
        CoreFactory.getCore(IChannelBusinessLinkCore::class.java)
        CoreFactory.getCore(IChannelBusinessLinkCore::class.java)
        CoreFactory.getCore(IMediaCoreForAnchor::class.java)
        CoreFactory.getCore(IMediaCore::class.java)
        CoreFactory.getCore(IChannelOfficialInfoCore::class.java)
        CoreFactory.getCore(IMicAudienceCore::class.java)
        CoreFactory.getCore(IPrivateChatCore::class.java)
        CoreFactory.getCore(ILianMaiCore::class.java)
        CoreFactory.getCore(IMobileLiveCore::class.java)
        CoreFactory.getCore(IBasicFunctionCore::class.java)
        CoreFactory.getCore(IProgramInfoCore::class.java)
        CoreFactory.getCore(IChatEmotionCore::class.java)
        CoreFactory.getCore(IMediaStatisticCore::class.java)
        CoreFactory.getCore(IPluginCenterCore::class.java)
        CoreFactory.getCore(IPluginPropertyCore::class.java)
        CoreFactory.getCore(ITransChannelLianMaiCore::class.java)
        CoreFactory.getCore(ISlideBizFunctionsCore::class.java)
        CoreFactory.getCore(IActiveUserCore::class.java)
        CoreFactory.getCore(IChatEmotionCore::class.java)
    }

    /**
     * Returns at once when the intent or its action is null. Otherwise it logs the action and does
     * nothing more.
     */
    override fun mainEntry(intent: Intent?, activity: Activity?, parentView: ViewGroup?) {
        val action = intent?.action ?: return
        MLog.info(TAG, "main entry action: %s", action)
    }

    override fun terminate(manager: IPluginManager?) {
        // do nothing at the moment
    }

    /**
     * Builds the array with the generated factory, lets a set listener substitute its own array,
     * and passes the result to DartsApi.init. It is public, but init calls it between the before
     * and after hooks.
     */
    fun dartsInitialize() {
        val arrayOf = arrayOf<DartsFactory>(`livebasebiz$$$DartsFactory$$$proxy`())
        // Without a listener, the generated array is used unchanged.
        val interceptArrayOf = if (listener != null) listener!!.interceptDartsInitialize(arrayOf) else arrayOf
        DartsApi.init(interceptArrayOf)
    }

    /**
     * Takes the adapter type rather than the listener interface, and replaces any earlier
     * listener.
     */
    fun setListener(pointActionStepListener: PluginEntryPointActionStepListenerAdapter) {
        listener = pointActionStepListener
    }
}
