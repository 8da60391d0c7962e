/*
 * Decides whether a plugin picked from the plugin center may open, and starts it. startPlugin
 * rejects null and ExSinglePluginInfo entries and opens non-mutex plugins at once. For mutex
 * plugins it first checks the activated plugin held by IPluginCenterCore, then whether the user is
 * live, then the live business type. It then routes the plugin by name or ID to a local flow, an
 * RxBus event or PluginCenterController. A false return means nothing was started, and every
 * rejection except invalid input shows a toast or posts a PluginCenterMutexEventArgv.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.events.LuckyBagSlideActionEvent;
import com.duowan.mobile.livebasebiz.events.QuickMatchLianMaiEventArgs;
import com.duowan.mobile.livebasebiz.events.WebLuckyZoneComponentEventArgs;
import com.duowan.mobile.livebasebiz.feedback.FeedbackDialogListener;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.duowan.mobile.livebasebiz.plugincenter.data.ExSinglePluginInfo;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.utils.DialogUtil;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginCenterMutexEventArgv;
import com.yy.mobile.plugin.livebasebiz.sponsor.SponsorUtil;
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.XiaoMuBiaoUtil;
import com.yy.mobile.plugin.livebasebiz.yiqibo.YiQiBoUtil;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.UriProvider;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.statistic.IHiidoStatisticCore;

/**
 * 此类用于处理插件开启逻辑
 */
public class PluginCenterLoadUtil {
    private static String TAG = "PluginCenterLoadUtil";

    /**
     * Preference key that the 一起播 flow sets to false each time it passes its switch check; this
     * class only writes it.
     */
    private static final String IS_YIQIBO_FIRST_USED = "is_yiqibo_first_used";

    /**
     * Treats the call as not coming from the plugin-center entry, so the start helpers skip their
     * download-state check.
     */
    public static boolean startPlugin(SinglePluginInfo pluginInfo, int transLianMaiAuth, Bundle data) {
        return startPlugin(pluginInfo, transLianMaiAuth, false, data);
    }

    /**
     * transLianMaiAuth is read only on the 一起播 path, through checkYiQiBoEnable.
     * isFromPluginCenterEntry turns on the download check and is also passed on to the 一起播
     * components. The result is true once a start path is chosen, even when that path later
     * declines, for example when the 一起播 switch is off.
     */
    public static boolean startPlugin(SinglePluginInfo pluginInfo, int transLianMaiAuth,
            boolean isFromPluginCenterEntry, Bundle data) {
        //无效插件
        if (null == pluginInfo || pluginInfo instanceof ExSinglePluginInfo) {
            MLog.info(TAG, "startPlugin but plugin invalid");
            return false;
        }
        //并行插件
        if (!pluginInfo.isMutex) {
            // Non-mutex plugins skip the active-plugin, live-state and business-type checks. The
            // result is true even if the helper stops on the download check.
            startUnMutexPlugin(pluginInfo, isFromPluginCenterEntry);
            return true;
        }
        //特殊插件：幸运宝袋
        if (pluginInfo.pluginId == 127L) {
            // This is posted before the mutex checks, so it goes out even while another mutex
            // plugin is active.
            RxBus.getDefault().post(new LuckyBagSlideActionEvent());
            return true;
        }
        //互斥插件，下面为互斥逻辑
        SinglePluginInfo activedPlugin = getCurActivedPlugin();
        // The same plugin with multi-activation support falls through and is started again, and
        // 155 may open while 151 stays active. Any other pairing is refused, with both plugins
        // handed to listeners in the mutex event.
        if (null != activedPlugin) {
            //如果当前激活插件和需要开启插件相同，且插件支持多次开启
            if (activedPlugin.pluginId == pluginInfo.pluginId && activedPlugin.isMultiActiveSupport()) {

            } else if (activedPlugin.pluginId == 151 && pluginInfo.pluginId == 155) {
                //plugin 151 stays active while plugin 155 is opened
            } else {//现有有激活插件
                MLog.info(TAG, " current activated plugin is %s can not open another %s", activedPlugin.getAndroidId(),
                        pluginInfo.getAndroidId());
                RxBus.getDefault().post(new PluginCenterMutexEventArgv(activedPlugin, pluginInfo));
                return false;
            }
        }
        //未开播时提示，无法开启插件
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive(true)
                && pluginInfo.pluginId != 100L
                && pluginInfo.pluginId != 101L) {//部分插件不经过开播校验
            // This is reached only when the user is not live and the plugin ID is neither 100 nor
            // 101.
            SingleToastUtil.showToast("您当前未开播，无法开启游戏");
            return false;
        }
        // This runs after the live check, so a user who is not live sees only that toast and never
        // the business-type toasts.
        if (!canStartPlugin()) {//直播状态互斥判断
            return false;
        }
        //按插件类型开启
        if (pluginInfo.pluginName.equals("一起播")) {
            // 一起播 is matched by its display name rather than by ID, and this branch does not
            // record an activated plugin.
            callUpYiQiBo(transLianMaiAuth, isFromPluginCenterEntry);
        } else if (pluginInfo.pluginId == 119L) {
            callXiaoMuBiao();
            // Among the branches of this method, only this one sets the activated plugin directly.
            CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(pluginInfo);
        } else if (pluginInfo.pluginId == 125L) {
            RxBus.getDefault().post(new WebLuckyZoneComponentEventArgs(true));
        } else if (pluginInfo.pluginId == 133L) {
            RxBus.getDefault().post(new QuickMatchLianMaiEventArgs(pluginInfo));
        } else {
            // needLoading is false only when the same plugin ID is already active, which is the
            // multi-active case above. Active X with requested X gives false; no active plugin or
            // a different ID gives true.
            boolean needLoading = null == activedPlugin || activedPlugin.pluginId != pluginInfo.pluginId;
            startMutexPlugin(pluginInfo, isFromPluginCenterEntry, data, needLoading);
        }
        return true;
    }

    /**
     * Reads the top and sub channel IDs of the current channel and asks the login power API
     * whether the user holds MA power for that pair.
     */
    private static boolean isMobileChannelManager() {
        ChannelApi linkChannelCore = ChannelApi.Factory.get();
        long topSid = linkChannelCore.getCurrentChannelInfo().topSid;
        long subSid = linkChannelCore.getCurrentChannelInfo().subSid;
        return ChannelLoginPowerApi.Factory.get().
                getCurrentChannelLoginUserPowerInfo().isChannelMA(topSid, subSid);
    }

    /**
     * When isCheckDownloadStatus is true, a plugin that SmallProxy says should not run yet is
     * refused with a "downloading" toast. ID 156 opens the sponsor component and sends a statistic
     * event. Every other plugin is navigated to through ARouter by its router path.
     */
    private static void startUnMutexPlugin(SinglePluginInfo pluginInfo, boolean isCheckDownloadStatus) {
        //校验是否已下载完成
        if (isCheckDownloadStatus && !SmallProxy.isPluginShouldRun(pluginInfo.getAndroidId())) {
            MLog.info(TAG, "startUnMutexPlugin error, plugin is not download->" + pluginInfo.getAndroidId());
            SingleToastUtil.showToast("正在下载中，请稍后");
            return;
        }
        if (pluginInfo.pluginId == 156L) {
            SponsorUtil.INSTANCE.openSponsorComponent();
            //include Hiido sta
            ChannelApi linkChannelCore = ChannelApi.Factory.get();
            Property prop = new Property();
            // Appending "" turns the long IDs into the strings that Property.putString takes.
            prop.putString("aid", linkChannelCore.getCurrentTopMicId() + "");
            prop.putString("sid", linkChannelCore.getCurrentChannelInfo().topSid + "");
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic("51735", "0001", prop);
        } else {
            String router = pluginInfo.getRouter();
            MLog.info(TAG, "startUnMutexPlugin->pluginId:" + pluginInfo.pluginId + ", router:" + router);
            // A null or empty router opens nothing, yet startPlugin still returns true.
            if (!TextUtils.isEmpty(router)) {
                ARouter.getInstance().build(pluginInfo.getRouter()).navigation();
            }
        }
    }

    /**
     * Applies the same download gate as the non-mutex helper, then hands the plugin, bundle and
     * needLoading to PluginCenterController.loadPlugin.
     */
    private static void startMutexPlugin(SinglePluginInfo pluginInfo, boolean isCheckDownloadStatus,
            Bundle data, boolean needLoading) {
        //校验是否已下载完成
        if (isCheckDownloadStatus && !SmallProxy.isPluginShouldRun(pluginInfo.getAndroidId())) {
            MLog.info(TAG, "startMutexPlugin error, plugin is not download->" + pluginInfo.getAndroidId());
            SingleToastUtil.showToast("正在下载中，请稍后");
            return;
        }
        // Plugins with ID Long.MIN_VALUE are never loaded; PluginConfigCenter.isLiving also
        // filters them out of the living list.
        if (pluginInfo.pluginId != Long.MIN_VALUE) {
            PluginCenterController.INSTANCE.loadPlugin(pluginInfo, data, needLoading, true);
        }
    }

    /**
     * 获得当前激活的插件
     */
    private static SinglePluginInfo getCurActivedPlugin() {
        // Returns null when the core is unavailable, and startPlugin treats that as no activated
        // plugin.
        IPluginCenterCore pluginCenterCore = CoreFactory.getCore(IPluginCenterCore.class);
        if (null != pluginCenterCore) {
            return pluginCenterCore.getCurrentActivatedPlugin();
        }
        return null;
    }

    /**
     * 是否可以启动插件
     * 1、不处于录屏直播
     * 2、不处于连麦
     * 3、普通直播，或未处于一起播
     */
    private static boolean canStartPlugin() {
        // The checks run in order: screen capture, then link mic (either the holder flag or a lian
        // mai state of 1), then normal live, then trans-channel mode. Each refusal shows its own
        // toast.
        LiveBizType liveBizType = IMediaCoreCacheApi.getMediaCore().getLiveBizTypeHolder().getLiveBizType();
        //录屏直播
        if (liveBizType == LiveBizType.SCREEN_CAPTURE) {
            SingleToastUtil.showToast("请先结束“录屏直播”");
            return false;
        }
        //如果还在连麦，直接提醒主播关闭连麦
        if (LiveBizTypeHolder.getInstance().isLinkMic() ||
                CoreFactory.getCore(ILianMaiCore.class).getCurrentLianMaiState() == 1) {
            SingleToastUtil.showToast("请先结束“连麦”");
            return false;
        }
        // Normal live returns here, so the 一起播 mode check below only applies to other business
        // types.
        if (liveBizType == LiveBizType.NORMAL_LIVE) {//普通直播
            return true;
        }
        ITransChannelLianMaiCore transChannelLianMaiCore = CoreFactory.getCore(ITransChannelLianMaiCore.class);
        //是否处于一起播控制
        if (transChannelLianMaiCore.isInTransChannelMode()) {
            SingleToastUtil.showToast("正在进行“一起播”");
            return false;
        }
        return true;
    }

    /**
     * The steps run in order: the switch gate, the preference write and statistic, the
     * authorization check, and then one of three views chosen by trans-channel state.
     */
    private static void callUpYiQiBo(int tranchannellianmaiAuth, boolean isFromPluginCenterEntry) {
        if (!CoreFactory.getCore(ITransChannelLianMaiCore.class).
                getTransChannelLianmaiSwitch()) {//控制阀门，是否可以展示一起播功能
            MLog.info(TAG, "mPlugItemClicker : yiqibo function closed , so return");
            SingleToastUtil.showToast("暂时无法使用“一起播功能”");
            return;
        }
        MLog.info(TAG, "mPlugItemClicker : plugin is yiqibo, so no need to load plugin, " +
                "just call local yiqibo function.");
        // This is written before the authorization check, so a refused authorization still sets
        // the key to false.
        CommonPref.instance().putBoolean(IS_YIQIBO_FIRST_USED, false);
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0004");
        MLog.info(TAG, "yiqibo button clicked");
        if (!checkYiQiBoEnable(tranchannellianmaiAuth)) {
            return;
        }
        if (CoreFactory.getCore(ITransChannelLianMaiCore.class).isInTransChannelMode() &&
                !CoreFactory.getCore(ITransChannelLianMaiCore.class).isTransChannelEstablishStream()) {
            //连接剩余秒数
            int seconds = 15 - (int) (System.currentTimeMillis() -
                    CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingTime()) / 1000;
            // Remaining seconds of a 15-second connect window, using whole seconds. Connecting
            // 4500 ms ago gives 15 - 4 = 11; 20000 ms ago gives -5, which becomes 0 here.
            seconds = seconds < 0 ? 0 : seconds;
            YiQiBoUtil.INSTANCE.showYiQiBoConnectingComponent(CoreFactory.getCore(ITransChannelLianMaiCore.class).getConnectingInfo(), seconds, isFromPluginCenterEntry);
        } else if (CoreFactory.getCore(ITransChannelLianMaiCore.class).isInTransChannelMode()) {//直接显示一起播流程图动画
            // The stream is already established, so the connecting component is shown through its
            // other overload with the fixed argument 3.
            YiQiBoUtil.INSTANCE.showYiQiBoConnectingComponent(3, isFromPluginCenterEntry);
        } else {//显示一起播连麦面板
            // Not in trans-channel mode, so the entry panel is shown instead.
            YiQiBoUtil.INSTANCE.showYiQiBoEntryComponent(isFromPluginCenterEntry);
        }
    }

    private static void callXiaoMuBiao() {
        XiaoMuBiaoUtil.INSTANCE.requestAndTurnOnXiaoMuBiao();
    }

    /**
     * A code of 2 shows the punishment dialog and 0 shows a query-failed toast. A code of -1
     * starts a new authorization query and asks the user to retry, so the caller must run again
     * once the query returns. Any other code passes, and a missing core returns false with no
     * toast.
     */
    private static boolean checkYiQiBoEnable(int yiQiBoAUthCode) {
        ITransChannelLianMaiCore transChannelLianMaiCore = CoreFactory.getCore(ITransChannelLianMaiCore.class);
        if (transChannelLianMaiCore == null) {
            return false;
        }
        if (yiQiBoAUthCode == 2) {//处罚中
            showYiQiBoCheckPunishDialog();
            return false;
        } else if (yiQiBoAUthCode == 0) { //权限查询失败
            SingleToastUtil.showToast("查询一起播开播权限失败，请重试");
            return false;
        } else if (yiQiBoAUthCode == -1) {
            transChannelLianMaiCore.queryTransLianMaiAuth();
            SingleToastUtil.showToast("正在查询一起播开播权限，请重试");
            return false;
        }
        return true;
    }

    private static void showYiQiBoCheckPunishDialog() {
        // Nothing happens, not even the statistic, when the current activity is not valid.
        final Activity activity = getActivity();
        if (!ActivityCheckUtils.checkActivityValid(activity)) {
            return;
        }
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0001");
        String title = "您没有玩法使用权限";
        String content = "   账号违规，无法使用玩法功能\n申请解封请于电脑登录support.example";
        DialogUtil.INSTANCE.showFeedbackContentMessageOkCancelDialogWithTitle(title, content, "我知道了",
                "违规查询", false, false, new OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                        // Opens the violation-query page in the activity captured above, then
                        // records its own statistic event.
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(activity, UriProvider.SAFE_CENTER_VIOLATION_QUERY);
                        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0002");
                    }

                    @Override
                    public void onOk() {
                        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0003");
                    }
                }, false, new FeedbackDialogListener() {
                    @Override
                    public void gotoFeedbackServerCenter() {

                    }
                }, false);
    }

    /**
     * This can be any current activity or none, which is why showYiQiBoCheckPunishDialog validates
     * it first.
     */
    private static Activity getActivity() {
        return YYActivityManager.INSTANCE.getCurrentActivity();
    }
}
