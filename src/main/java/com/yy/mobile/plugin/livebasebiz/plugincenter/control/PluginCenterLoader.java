/*
 * Loads, starts and closes plugin-center plugins for one FragmentActivity, keeping a single
 * current activated plugin in the IPluginCenterCore as the slot that each path reads and writes. A
 * load goes through loadPlugin(plug, bundle, ...), which rejects an occupied slot and claims an
 * empty one through updateCurrentPluginState (arming a 60 second timeout). It then asks
 * CustomPluginManager to activate the plugin. Success leads to startAction sending a start intent
 * or router navigation; failure or timeout reports a result and frees the slot. Bus events and
 * onPluginOpen feed the same path, closePlugin sends a close intent and empties the slot, and
 * release unbinds events and stops timers.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_closePluginByAndroidId_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_closePluginByPluginId_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_hidePluginCenter_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.LoadPluginListener;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.plugin.livebasebiz.plugincenter.data.PluginCenterProtocol;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginCenterMutexEventArgv;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_loadPluginByTaskId_EventArgs;
import com.yy.mobile.plugin.manager.CustomPluginManager;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 1、负责各个插件的加载
 * 2、负责监听加载插件返回的通知
 * 3、负责关闭插件
 */
public class PluginCenterLoader extends EmptyEventCompat {

    private static final String TAG = "PluginCenterLoader";
    /**
     * Held weakly so the loader does not keep the activity alive; every use goes through get() and
     * can see null once release has cleared it.
     */
    private WeakReference<FragmentActivity> mActivity; // activity 防止被回收了
    private EventBinder mEventBinder;
    /**
     * Shown only for loads with showLoading, dismissed 500 ms after each load ends, and set to
     * null by release.
     */
    private KProgressHUD mLoading;
    /**
     * Blocks a second activation while one is running: set under the lock before the request
     * starts, cleared in the request's doFinally or by the timeout.
     */
    private boolean isLoadingPlugin = false; // 是否正在加载插件

    /**
     * Guards only the check-and-set of isLoadingPlugin in loadPlugin; the other fields are touched
     * without it.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Pending spinner-dismiss timer, replaced each time a load finishes.
     */
    private Disposable mClosingDisposable = null;
    /**
     * Timeout armed when a plugin claims the empty slot; cancelled on SUCCEED, on any result that
     * frees the slot, and in release.
     */
    private Disposable mLoadingTimerDisposable = null;
    /**
     * Subscription to the activation request in flight; disposed before a new request is stored
     * and at the start of each closePlugin.
     */
    private Disposable mActiveCurPluginReq = null; // 当前加载插件的

    /**
     * Events are bound immediately, so bus requests can arrive as soon as construction returns;
     * the spinner is only configured here, not shown.
     */
    public PluginCenterLoader(FragmentActivity activity) {
        MLog.info(TAG, "PluginCenterLoader created");
        mActivity = new WeakReference<>(activity);
        onEventBind();
        mLoading = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(2);
    }

    /**
     * Order matters: the active plugin is closed first while mActivity can still be used for the
     * close intent, then events are unbound so no new requests arrive, then the spinner and both
     * timers are stopped, and the activity reference is dropped last.
     */
    public void release() {
        MLog.info(TAG, "PluginCenterLoader release");
        closePlugin(CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin());
        onEventUnBind();
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
        releaseDisposable(mLoadingTimerDisposable);
        releaseDisposable(mClosingDisposable);
        mActivity.clear();
    }

    /**
     * Added to a plugin's loading listeners when it claims the empty slot with isDefaultListener
     * true; it turns mutex results into a PluginCenterMutexEventArgv and a timeout into a retry
     * toast, and only logs the rest.
     */
    private LoadPluginListener mLoadingListener = new LoadPluginListener() {
        @Override
        public void onFinish(SinglePluginInfo plugin, Result result) {
            MLog.info(TAG, "load plugin finish, result : %s, plugin: %s", result, plugin);
            // A null result becomes UNKNOWN_FAILED, which matches neither branch below and is only
            // logged.
            result = null == result ? Result.UNKNOWN_FAILED : result;
            final SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();

            if (result == Result.HAD_STARTED || result == Result.OTHER_PLUGIN_HAD_START) {
                // Carries both the current plugin (possibly null) and the one that finished, so
                // subscribers can see which two collided.
                RxBus.getDefault().post(new PluginCenterMutexEventArgv(currentPlugin, plugin));
            } else if (result == Result.TIME_OUT) {
                //超过1分钟 提示用户重试
                SingleToastUtil.showToast("加载超时，请重试！");
            }

        }
    };

    /**
     * 加载插件
     */
    public void loadPlugin(final SinglePluginInfo plug, boolean showLoading) {
        // Not a click, so startAction never takes the router path for loads made through this
        // overload.
        loadPlugin(plug, showLoading, false);
    }

    /**
     * Lower-level load that expects the caller to have claimed the slot already; it checks only
     * config membership and the busy flag before starting activation.
     */
    public void loadPlugin(final SinglePluginInfo plug, boolean showLoading, boolean fromClick) {
        MLog.info(TAG, "loadPlugin plug=" + plug);
        lock.lock();
        try {
            // A plugin missing from the config is rejected with side effects (NOT_IN_PLUGIN_CENTER
            // reported, slot and timeout cleared); a busy loader rejects silently.
            if (!isPluginValid(plug) || isLoadingPlugin) {
                MLog.info(TAG, "plugin is invalid or the same plugin is loading, isLoadingPlugin = %s", isLoadingPlugin);
                return;
            }
            if (showLoading) {
                mLoading.show();
            }
            isLoadingPlugin = true;
            // The previous activation subscription is dropped before the new one is stored, so
            // only one is ever tracked.
            RxUtils.dispose(mActiveCurPluginReq);
            // Results are observed on the main thread so the callbacks can touch the spinner and
            // start activities.
            mActiveCurPluginReq = CustomPluginManager.INSTANCE.activePlugin(plug.getAndroidId(), 2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doFinally runs after success, error or disposal, so a closePlugin
                            // that disposes this request still clears the busy flag and schedules
                            // the spinner dismissal.
                            isLoadingPlugin = false;
                            loadPluginFinish();
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            MLog.info(TAG, "load plugin result=success, pluginid=" + plug.pluginId);
                            // startAction reports SUCCEED (cancelling the timeout) and starts the
                            // plugin before the hide event is posted.
                            startAction(plug, fromClick);
                            RxBus.getDefault().post(new IPluginCenterClient_hidePluginCenter_EventArgs());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.info(TAG, "load plugin result=fail, pluginid=" + plug.pluginId);
                            // The slot is occupied here, so this result is passed to onFinish, the
                            // timeout is cancelled and the slot is cleared.
                            updateCurrentPluginState(plug, LoadPluginListener.Result.SMALL_SETUP_FAILED);
                        }
                    });
        } finally {
            lock.unlock();
        }
    }

    /**
     * 更新当前插件状态
     *
     * @return true 继续加载流程, false 终止
     */
    public boolean updateCurrentPluginState(@NonNull SinglePluginInfo plugin, @Nullable LoadPluginListener.Result mayResult) {
        // Default form: on an empty slot it attaches mLoadingListener and arms the 60 second
        // timeout.
        return updateCurrentPluginState(plugin, mayResult, true, true);
    }

    /**
     * @return true(继续执行), false(终止执行)
     */
    public boolean updateCurrentPluginState(@NonNull SinglePluginInfo plugin, @Nullable LoadPluginListener.Result mayResult, boolean isDefaultListener, boolean isDefaultTimeout) {
        // Behaves differently by slot state. Empty slot: plugin becomes current, optionally gets
        // mLoadingListener and a fresh timer, and true is returned whatever mayResult is. Occupied
        // slot: a null result returns true; otherwise the result goes to plugin.onFinish, SUCCEED,
        // HAD_STARTED and OTHER_PLUGIN_HAD_START keep the slot, any other result frees it, and
        // false is returned. The occupied check never compares plugin with the current plugin.
        SinglePluginInfo currentPlugin = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();
        if (currentPlugin == null) {
            MLog.info(TAG, "currentPlugin is null, isDefaultListener: %s, isDefaultTimeout: %s; plugin: %s", isDefaultListener, isDefaultTimeout, plugin);
            if (isDefaultListener) {
                plugin.addLoadingListener(mLoadingListener);
            }
            CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(plugin);
            // Cancelling first keeps at most one timeout running.
            releaseDisposable(mLoadingTimerDisposable);
            if (isDefaultTimeout) {
                // On expiry it acts only if a plugin is still current: it clears the busy flag,
                // reports TIME_OUT against the core's current plugin (a result that frees the
                // slot), and schedules the spinner dismissal.
                mLoadingTimerDisposable = Flowable.timer(60000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                MLog.info(TAG, "load plugin time out");
                                if (PluginCenterController.INSTANCE.getCurrentActivatedPlugin() != null) {
                                    isLoadingPlugin = false;
                                    updateCurrentPluginState(CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin(), LoadPluginListener.Result.TIME_OUT);
                                    loadPluginFinish();
                                }
                            }
                        }, RxUtils.errorConsumer(TAG, "loadingPlugin error"));
            }
            // True even for a non-null mayResult; for example loadPlugin passes
            // OTHER_PLUGIN_HAD_START on an empty slot, gets true and goes on loading.
            return true;
        }

        MLog.info(TAG, "updateCurrentPluginState currentPlugin: %s; \n plugin: %s", currentPlugin, plugin);

        // Occupied slot but nothing to report: the caller may continue.
        if (null == mayResult) {
            return true;
        }

        if (mayResult == LoadPluginListener.Result.SUCCEED) {
            releaseDisposable(mLoadingTimerDisposable);
        }
        // Listeners get a new SinglePluginInfo built from plugin, not plugin itself.
        plugin.onFinish(new SinglePluginInfo(plugin), mayResult);
        // These results leave the slot as it is: SUCCEED means the plugin runs, the other two mean
        // an existing activation stands.
        if (mayResult == LoadPluginListener.Result.HAD_STARTED || mayResult == LoadPluginListener.Result.OTHER_PLUGIN_HAD_START || mayResult == LoadPluginListener.Result.SUCCEED) {
            return false;
        } else {
            // Any other result, such as TIME_OUT, CLOSED, SMALL_SETUP_FAILED or
            // PLUGIN_LOADER_NOT_INIT, ends the attempt and empties the slot.
            releaseDisposable(mLoadingTimerDisposable);
            CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(null);
        }
        return false;
    }

    /**
     * 判断插件中心配置是否存在
     */

    private boolean isPluginValid(SinglePluginInfo plugin) {
        // A null plugin is rejected without touching the slot; only the not-in-config case reports
        // and clears state.
        if (plugin == null) {
            MLog.warn(TAG, "plugin is not valid");
            return false;
        }

        if (!isPluginInPluginCenter(plugin)) {
            // 不在插件中心
            MLog.info(TAG, " plugin not in plugin center config, plugin: %s", plugin);
            plugin.onFinish(new SinglePluginInfo(plugin), LoadPluginListener.Result.NOT_IN_PLUGIN_CENTER);
            CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(null);
            releaseDisposable(mLoadingTimerDisposable);
            return false;
        }

        return true;
    }

    @BusEvent
    public void loadPluginByTaskId(IPluginCenterClient_loadPluginByTaskId_EventArgs busEventArgs) {
        // Uses the first configured plugin whose pluginId equals the task id and runs the full
        // load path with the event's bundle and spinner flag; an unknown id does nothing, and a
        // missing config only shows a failure toast.
        long taskid = busEventArgs.getTaskid();
        Bundle bundle = busEventArgs.getBundle();
        boolean showLoading = busEventArgs.getShowLoading();
        PluginInfo pluginInfo = CoreFactory.getCore(IPluginCenterCore.class).getPluginInfo();
        if (null == pluginInfo) {
            Toast.makeText(mActivity.get(), "加载失败", 0).show();
            return;
        }
        for (SinglePluginInfo plug1 : pluginInfo.plugs) {
            // Null config entries are skipped instead of breaking the search.
            if (null == plug1) continue;
            if (plug1.pluginId == taskid) {
                loadPlugin(plug1, bundle, showLoading);
                break;
            }

        }
    }

    @BusEvent
    public void closePluginByPluginId(IPluginCenterClient_closePluginByPluginId_EventArgs busEventArgs) {
        long pluginid = busEventArgs.getPluginid();
        // Only the plugin currently in the slot can be closed this way; any other id is ignored.
        SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();
        MLog.info(TAG, "closePluginByPluginId pluginid=" + pluginid + " , currentPlugin = " + currentPlugin);
        if (currentPlugin == null) {
            MLog.warn(TAG, "closePluginByPluginId  return , because current is not activated plugin");
            return;
        }
        if (currentPlugin.pluginId == pluginid) {
            closePlugin(currentPlugin);
        }
    }


    @BusEvent
    public void closePluginByAndroidId(IPluginCenterClient_closePluginByAndroidId_EventArgs busEventArgs) {
        String androidId = busEventArgs.getAndroidId();
        MLog.info(TAG, "closePluginByAndroidId androidId=" + androidId);
        SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();
        // An empty id or empty slot is ignored; a different Android id is only logged.
        if (TextUtils.isEmpty(androidId) || currentPlugin == null) {
            MLog.info(TAG, "closePluginByAndroidId androidId is null or activity unvalid , or current is not activated plugin");
            return;
        }
        if (androidId.equals(currentPlugin.getAndroidId())) {
            closePlugin(currentPlugin);
        } else {
            MLog.info(TAG, "closePluginByAndroidId fail, current activated is %s, but not %s ", currentPlugin.getAndroidId(), androidId);
        }
    }

    /**
     * Runs after each activation ends and on timeout. A pending dismissal is cancelled and a new
     * one scheduled 500 ms later, so back-to-back finishes dismiss the spinner once; dismissal is
     * skipped if the activity is gone.
     */
    private void loadPluginFinish() {
        MLog.info(TAG, "loadPlugin Finish ");
        // 关闭转菊花
        if (mClosingDisposable != null && !mClosingDisposable.isDisposed()) {
            mClosingDisposable.dispose();
        }
        mClosingDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MLog.info(TAG, "loadPluginFinish closing ");
                        if (isActivityValid()) {
                            mLoading.dismiss();
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "closingDisposable error"));
    }

    public void loadPlugin(final SinglePluginInfo plug, Bundle bundle, boolean showLoading) {
        // Not a click, so the router path is never taken from this overload.
        loadPlugin(plug, bundle, showLoading, false);
    }

    /**
     * 点击入口如果配置了插件的路由信息 优先使用路由方式加载插件
     */
    public void loadPlugin(final SinglePluginInfo plug, Bundle bundle, boolean showLoading, boolean isFromClick) {
        // Decides whether plug may claim the slot before the lower-level load runs. Plugin already
        // current and activity valid: single-active plugins get a toast plus HAD_STARTED and stop,
        // multi-active ones load again. Another plugin current: a toast names it and loading
        // stops. Empty slot: updateCurrentPluginState claims it, returns true and loading
        // continues.
        MLog.info(TAG, "loadPlugin plug = %s, bundle = %s, showLoading = %s", plug, bundle, showLoading);
        // A pluginId of Long.MIN_VALUE is treated the same as a null plugin.
        if (null == plug || plug.pluginId == Long.MIN_VALUE) {
            MLog.info(TAG, "onLoadPlugin plug is null");
            return;
        }

        SinglePluginInfo currentPlugin;
        // 已经打开了
        if (null != isPluginRunning(plug.pluginId) && isActivityValid()) {
            // 不支持多开的插件直接提示已启动
            if (!plug.isMultiActiveSupport()) {
                Toast.makeText(mActivity.get(), plug.pluginName + "已启动", 0).show();
                updateCurrentPluginState(plug, LoadPluginListener.Result.HAD_STARTED);
                return;
            }else {
                MLog.info(TAG, "Plugin[%s] support multi active", plug.pluginName);
            }
        } else if (null != (currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin())) {
            Toast.makeText(mActivity.get(), "正在进行" + currentPlugin.pluginName, 0).show();
            return;
        } else if (!updateCurrentPluginState(plug, LoadPluginListener.Result.OTHER_PLUGIN_HAD_START)) {
            return;
        }

        // Marks a user-started load; startAction sends this flag and resets it afterwards. The
        // bundle is copied into extend rather than stored as given.
        plug.isPositive = true;
        if (bundle != null) {
            plug.extend = new Bundle(bundle);
        }
        // Checked here as well so a missing config is reported as PLUGIN_LOADER_NOT_INIT, which
        // frees the slot just claimed.
        if (isPluginInPluginCenter(plug)) {
            loadPlugin(plug, showLoading, isFromClick);
        } else {
            MLog.error(TAG, "loadPlugin error: pluginConfig not load or not pluginCenter ");
            // 拉不到插件配置的时候
            updateCurrentPluginState(plug, LoadPluginListener.Result.PLUGIN_LOADER_NOT_INIT);
        }
    }

    /**
     * 处理插件开启通知
     */
    public void onPluginOpen(PluginCenterProtocol.PluginOpenRsp info) {
        // Handles a pushed open: finds the configured plugin by id, marks it passive and stores
        // the pushed payload and extendInfo. If it (or its paired id) is already running, the
        // payload goes to it by intent with no spinner; otherwise the current plugin is closed and
        // this one is loaded without spinner or default timeout.
        if (info == null) {
            MLog.info(TAG, "pluginOpenRsp is null");
            return;
        }
        PluginInfo pluginInfo = CoreFactory.getCore(IPluginCenterCore.class).getPluginInfo();
        if (pluginInfo == null || FP.size(pluginInfo.plugs) <= 0) {
            MLog.info(TAG, "pluginInfo is null");
            return;
        }

        // Checked before the lookup, so such a response never reaches the load path.
        if (isYiQiBoPluginAndAlreadyCancel(info.pluginId.longValue())) {
            MLog.info(TAG, "the resp is yiqibo plugin and already cancel");
            return;
        }

        SinglePluginInfo openPluginInfo = null;
        // The first config entry with the pushed pluginId is used.
        for (SinglePluginInfo singlePluginInfo : pluginInfo.plugs) {
            if (singlePluginInfo.pluginId == info.pluginId.longValue()) {
                openPluginInfo = singlePluginInfo;
                break;
            }
        }
        if (null == openPluginInfo) {
            MLog.info(TAG, "open pluginInfo is null");
            return;
        }
        // 被动开启 记录下发的数据
        openPluginInfo.isPositive = false;
        openPluginInfo.payload = info.data;
        // Copied into a new map, not shared with the response.
        openPluginInfo.msgType = new HashMap<>(info.extendInfo);
        final SinglePluginInfo plug;
        if ((plug = isPluginRunning(openPluginInfo.pluginId)) != null) {
            // Ids differ only when the paired-id rule in isPluginRunning matched; the pushed
            // plugin's config entry then takes the slot, while the intent below still uses the
            // running plugin's ids and fields.
            if (plug.pluginId != openPluginInfo.pluginId) {
                CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(openPluginInfo);
            }
            // 如果正在启动 或者已经启动的话那么不播放loading动画
            String actionName = (String) plug.getPluginCenterActionMap().get("PLUGINCNETER_PAYLOAD_INFO");
            Intent payloadIntent = new Intent(actionName);
            payloadIntent.putExtra("taskid", plug.pluginId);
            payloadIntent.putExtra("pluginid", plug.getAndroidId());
            payloadIntent.putExtra("payload", info.data);
            payloadIntent.putExtra("msgtype", new HashMap<>(info.extendInfo));

            payloadIntent.putExtra("positive", plug.isPositive);
            payloadIntent.putExtra("extend", plug.extend);
            payloadIntent.putExtra("action_plugin_filter", plug.getAndroidId());
            payloadIntent.putExtra("isPlayable", plug.isPlayable);
            payloadIntent.putExtra("notPlayableReason", plug.notPlayablReason);

            SmallProxy.startAction(payloadIntent, mActivity.get(), null);
            MLog.info(TAG, "plugin %s has started", plug.pluginId);
        } else {
            // Passive starts carry no extras bundle.
            openPluginInfo.extend = null;
            SinglePluginInfo currentPlugin = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();
            if (null != currentPlugin) {
                MLog.info(TAG, "other plugin hash start, close it, pluginId=%d", currentPlugin.pluginId);
                // closePlugin also disposes any pending activation and empties the slot, so the
                // next call finds it empty.
                closePlugin(currentPlugin);
            }
            // isDefaultTimeout is false, so passive loads get mLoadingListener but no 60 second
            // timer; with the slot just emptied this returns true.
            if (!updateCurrentPluginState(openPluginInfo, LoadPluginListener.Result.OTHER_PLUGIN_HAD_START, true, false)) {
                return;
            }
            // No spinner for passive opens, and fromClick is false, so startAction uses the start
            // intent.
            loadPlugin(openPluginInfo, false);
        }
    }

    /**
     * 一起播插件(108)在当前没有激活插件时视为已取消
     */
    private boolean isYiQiBoPluginAndAlreadyCancel(long pluginId) {
        if (pluginId == 108) {
            boolean isCanceled = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin() == null;
            return isCanceled;
        }

        return false;
    }

    /**
     * 返回正在运行的SinglePluginInfo 否则返回null
     */
    private SinglePluginInfo isPluginRunning(long taskId) {
        // Returns the current plugin object itself, whose pluginId can differ from taskId; for
        // example taskId 155 with 151 current returns the 151 plugin.
        SinglePluginInfo currentPlugin = CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();
        if (currentPlugin != null && taskId == currentPlugin.pluginId) {
            return currentPlugin;
        } else if (currentPlugin != null && taskId == 155 && currentPlugin.pluginId == 151) {
            // 155 和 151 视为同一个插件
            return currentPlugin;
        } else if (currentPlugin != null && taskId == 151 && currentPlugin.pluginId == 155) {
            return currentPlugin;
        }
        return null;
    }


    private void startAction(SinglePluginInfo plug, boolean fromClick) {
        // Runs on the main thread after activation succeeds; nothing is reported or started if the
        // activity is gone.
        if (null == plug || !isActivityValid()) {
            return;
        }

        // 插件加载成功，更新状态
        updateCurrentPluginState(plug, LoadPluginListener.Result.SUCCEED);

        // The router is used only for click-started plugins that have one; in that case no start
        // intent is sent and the one-shot fields below are not reset.
        if (!TextUtils.isEmpty(plug.getRouter()) && fromClick) {
            MLog.info(TAG, "startAction %s navigation router", plug);
            ARouter.getInstance().build(plug.getRouter()).navigation();
        } else {
            // The action name comes from the plugin's action map; the extras mirror
            // SinglePluginInfo fields, with action_plugin_filter carrying the Android id.
            String actionName = (String) plug.getPluginCenterActionMap().get("PLUGINCNETER_PLUGIN_START");
            MLog.info(TAG, "startAction %s action: %s", plug, actionName);
            Intent startIntent = new Intent(actionName);
            startIntent.putExtra("taskid", plug.pluginId);
            startIntent.putExtra("pluginid", plug.getAndroidId());
            startIntent.putExtra("payload", plug.payload);
            startIntent.putExtra("msgtype", plug.msgType);
            startIntent.putExtra("positive", plug.isPositive);
            startIntent.putExtra("extend", plug.extend);
            startIntent.putExtra("extendInfo", plug.extendInfo);
            startIntent.putExtra("pluginName", plug.pluginName);
            startIntent.putExtra("icon", plug.icon);
            startIntent.putExtra("action_plugin_filter", plug.getAndroidId());
            startIntent.putExtra("isPlayable", plug.isPlayable);
            startIntent.putExtra("notPlayableReason", plug.notPlayablReason);

            SmallProxy.startAction(startIntent, mActivity.get(), null);
            // One-shot fields are reset after sending so a later start of the same config entry
            // does not resend payload, msgType, the positive flag or extras.
            plug.payload = "";
            plug.msgType = null;
            plug.isPositive = false;
            plug.extend = null;

        }

    }

    public void closePlugin(SinglePluginInfo plug) {
        // Disposing first stops an activation in flight; its doFinally then clears the busy flag
        // and schedules the spinner dismissal.
        RxUtils.dispose(mActiveCurPluginReq);
        final SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();
        // Only a plugin with the current plugin's id is closed: CLOSED is reported (freeing the
        // slot and cancelling the timeout) and the close intent is sent even when the activity is
        // no longer valid, which is only logged.
        if (currentPlugin == null || plug == null || currentPlugin.pluginId != plug.pluginId) {
            MLog.warn(TAG, "plug is not current plugin return");
        } else {
            MLog.info(TAG, "closePlugin pluginid = " + plug.pluginId);
            updateCurrentPluginState(plug, LoadPluginListener.Result.CLOSED);
            if (!isActivityValid()) {
                MLog.error(TAG, "close plugin , but activity is not valid, ignore this");
            }
            String actionName = (String) plug.getPluginCenterActionMap().get("PLUGINCENTER_PLUGIN_CLOSE");
            Intent closeIntent = new Intent(actionName);
            closeIntent.putExtra("taskid", plug.pluginId);
            closeIntent.putExtra("pluginid", plug.getAndroidId());
            SmallProxy.startAction(closeIntent, mActivity.get());
        }
        // Runs in both branches, so a mismatched close still empties the slot.
        CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(null);
    }

    private boolean isActivityValid() {
        FragmentActivity activity = null != mActivity ? mActivity.get() : null;
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        return activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
    }


    private void releaseDisposable(Disposable disposable) {
        // Null and already-disposed values are ignored, so callers can pass a field that was never
        // set.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * 当前这个插件是否在插件中心配置中
     */
    private boolean isPluginInPluginCenter(SinglePluginInfo plugin) {
        if (plugin == null) {
            MLog.error(TAG, "plugin is null");
            return false;
        }
        PluginInfo pluginInfo = CoreFactory.getCore(IPluginCenterCore.class).getPluginInfo();
        if (pluginInfo == null || FP.empty(pluginInfo.plugs)) {
            MLog.error(TAG, "plugin not in pluginCenter %s", plugin.getAndroidId());
            return false;
        }
        // contains uses SinglePluginInfo.equals; the loop below also accepts any entry with the
        // same pluginId, so a copy of a configured plugin counts as configured.
        if (pluginInfo.plugs.contains(plugin)) {
            return true;
        }

        for (SinglePluginInfo p : pluginInfo.plugs) {
            if (plugin.pluginId == p.pluginId) {
                return true;
            }
        }
        MLog.error(TAG, "plugin not in pluginCenter %s", plugin.getAndroidId());
        return false;
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused, so binding again after an unbind works.
        if (mEventBinder == null) {
            mEventBinder = new PluginCenterLoader$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            // After this, bus events no longer reach this object; release calls it before dropping
            // the activity.
            mEventBinder.unBindEvent();
        }
    }

}
