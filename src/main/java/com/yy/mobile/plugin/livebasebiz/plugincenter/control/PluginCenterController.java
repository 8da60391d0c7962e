/*
 * Coordinates plugin loading for a live room through a single enum instance. init binds bus
 * events, listens for mutex events, clears the core's plugin info, builds a PluginCenterLoader and
 * starts the config center. unInit, accepted only for the same tag, undoes these steps. Load,
 * close and state-update requests all go through mPluginLoader. While it is null, they log an
 * error and report false or Result.PLUGIN_LOADER_NOT_INIT. The activated-plugin state lives in
 * IPluginCenterCore, and the config center reports back through onSyncPluginCenterServerResult.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_notifyStartByPluginId_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterController;
import com.duowan.mobile.livebasebiz.plugincenter.LoadPluginListener;
import com.duowan.mobile.livebasebiz.plugincenter.LoadPluginListener.Result;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.plugin.Plugins;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.plugin.livebasebiz.plugincenter.data.PluginCenterProtocol;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginCenterMutexEventArgv;
import com.yy.mobile.plugin.manager.PluginUpdateProxy;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 注意：init 和 unInit 需要成对调用
 * </p>
 */
public enum PluginCenterController implements IPluginCenterController, EventCompat,
        PluginConfigCenter.ConfigResultListener {
    /**
     * A single shared instance means every caller shares the loader, disposables and init tag
     * below.
     */
    INSTANCE;
    private static final String TAG = "PluginCenterController";
    /**
     * Holds the tag of the latest init; unInit with any other tag is ignored.
     */
    private String mInitTag = "";
    /**
     * Null before init and after unInit, so every path that uses it checks for null first.
     */
    private PluginCenterLoader mPluginLoader;
    /**
     * Collects the mutex-event subscription and pending 3-second retry timers, which are disposed
     * in releaseAllDisposable.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();
    /**
     * Holds the activation batch; while it is not disposed, a new batch is not started.
     */
    private Disposable mActivePluginsDisposable;
    private EventBinder mEventBinder;

    /**
     * Created once and then reused across init/unInit cycles; only onCreate/onDestroy are
     * repeated.
     */
    private PluginConfigCenter pluginConfigCenter;

    /**
     * 初始化插件加载器和插件配置，用于维护插件切换状态
     */
    public void init(@NotNull String tag, @NotNull FragmentActivity context) {
        MLog.info(TAG,"PluginCenterController onInit from %s",tag);
        this.mInitTag = tag;
        // Binding is done first so bus events handled by this controller are received from the
        // start of the session.
        onEventBind();
        registerPluginMutexOpenListener();
        CoreFactory.getCore(IPluginCenterCore.class).clearPluginInfo();
        // The loader is built before the config center starts, so a sync result delivered after
        // onCreate can reach mPluginLoader.
        initPluginLoader(context);
        initPluginConfigManager();
    }

    /**
     * 仅当 tag 与 init 时传入的一致才会释放
     */
    public void unInit(@NotNull String tag) {
        // For example, after init("A"), a call to unInit("B") only logs a warning and releases
        // nothing.
        if (!tag.equals(mInitTag)){
            MLog.warn(TAG, "unInit error : mInitTag = %s, tag = %s", mInitTag, tag);
            return;
        }
        MLog.info(TAG,"PluginCenterController UnInit from %s",mInitTag);
        // Unbinding first stops new bus events from reaching handlers while the state below is
        // torn down.
        onEventUnBind();
        CoreFactory.getCore(IPluginCenterCore.class).clearPluginInfo();
        // This must run before the loader is released at 149, because closePlugin only logs an
        // error once mPluginLoader is null.
        closePlugin(getCurrentActivatedPlugin());
        releaseAllDisposable();
        if (mPluginLoader != null) {
            mPluginLoader.release();
            mPluginLoader = null;
        }
        if (pluginConfigCenter != null) {
            // The field is kept, so the next init calls onCreate on this same object.
            pluginConfigCenter.onDestroy();
        }
    }

    /**
     * @return 当前直播间已激活的插件
     */
    @Nullable
    public SinglePluginInfo getCurrentActivatedPlugin() {
        // Returns null when no plugin is activated.
        return CoreFactory.getCore(IPluginCenterCore.class).getCurrentActivatedPlugin();
    }

    @Override
    public void onSyncPluginCenterServerResult(boolean result) {
        // On success, an already activated plugin is loaded. Otherwise each living plugin from the
        // config center is tried in order. On failure, the activated plugin, if any, is marked
        // GET_PLUGIN_INFO_FAILED.
        MLog.info(TAG, "onSyncPluginCenterServerResult  result = %s", result);
        SinglePluginInfo pluginInfo = getCurrentActivatedPlugin();
        if (result) {
            if (pluginInfo != null) {
                //有开播的情况，插件中心通知下载当前开播的插件
                loadPlugin(pluginInfo);
            } else if (pluginConfigCenter != null) {
                //没有开播，插件中心通知下载无竞争的插件
                List<SinglePluginInfo> plugs = pluginConfigCenter.fetchLivingPlugin();
                for (SinglePluginInfo plugin : plugs) {
                    MLog.info(TAG, "Start plugin by plugin center, plugin: %s", plugin.toString());
                    // A false return, which always happens while the loader is null, stops the
                    // loop. With [p1, p2], if p1 is accepted and loaded but p2 is refused, p2 and
                    // everything after it are skipped.
                    if (!updateCurrentPluginState(plugin, Result.OTHER_PLUGIN_HAD_START, true, false)) {
                        break;
                    }
                    loadPlugin(plugin);
                }
            }
        } else {
            //有开播的情况，插件中心通知下载失败（状态解绑）
            if (pluginInfo != null) {
                // The boolean result is not used here.
                updateCurrentPluginState(pluginInfo, Result.GET_PLUGIN_INFO_FAILED, true, true);
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created lazily and reused. Its compareAndSet guard makes repeated binds
        // harmless.
        if (mEventBinder == null) {
            mEventBinder = new PluginCenterController$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    @Override
    public boolean loadPlugin(@NotNull SinglePluginInfo plug, Bundle bundle, boolean showLoading) {
        // Calls from the interface always pass fromClick = false.
        return loadPlugin(plug, bundle, showLoading, false);
    }

    public boolean loadPlugin(@NotNull SinglePluginInfo plug, Bundle bundle, boolean showLoading, boolean fromClick) {
        if (null != mPluginLoader) {
            mPluginLoader.loadPlugin(plug, bundle, showLoading, fromClick);
        } else {
            MLog.error(TAG, "loadPlugin but pluginLoader is null");
        }
        // The return value only says whether a loader existed. The actual load outcome is reported
        // through the plugin's loading listeners.
        return null != mPluginLoader;
    }

    @Override
    public Observable<Result> loadPluginFromOutLive(SinglePluginInfo pluginInfo, boolean showDefaultLoading) {
        // A null plugin gives an Observable that completes without emitting anything.
        if (pluginInfo == null) {
            MLog.error(TAG, "load Plugin, but plugin is null");
            return Observable.empty();
        }
        MLog.info(TAG, "load Plugin showDefaultLoading = %b, pluginInfo androidId = %s",
                showDefaultLoading, pluginInfo.getAndroidId());
        // The listener below is attached to this new object, and the same object is what gets
        // loaded and retried.
        final SinglePluginInfo plugin = new SinglePluginInfo(pluginInfo, true);
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Result> e) throws Exception {
                //先注册监听，再下载
                plugin.addLoadingListener(new LoadPluginListener() {
                    @Override
                    public void onFinish(SinglePluginInfo pluginInfo, Result result) {
                        // A not-initialised result does not end the stream. Instead, a load of the
                        // same plugin object is scheduled 3 seconds later on the main thread, and
                        // its outcome reaches this listener. The timer's disposable is stored so
                        // unInit cancels a pending retry.
                        if(result == Result.PLUGIN_LOADER_NOT_INIT){
                            //加载器未初始化时，3秒后重试
                            mDisposableList.add(Flowable.timer(3, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            MLog.info(TAG,"3seconds later to load plugin ");
                                            PluginCenterController.this.loadPlugin(plugin, null, showDefaultLoading);
                                        }
                                    }, RxUtils.<Throwable>errorConsumer(TAG)));
                        }else {
                            e.onNext(result);
                            e.onComplete();
                        }
                    }
                });
                // When there is no loader at call time, the stream ends at once with
                // PLUGIN_LOADER_NOT_INIT; the retry above only runs when the listener reports that
                // result.
                if (!PluginCenterController.this.loadPlugin(plugin, null, showDefaultLoading)) {
                    e.onNext(Result.PLUGIN_LOADER_NOT_INIT);
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Result> loadPlugin(SinglePluginInfo pluginInfo, boolean showDefaultLoading) {
        if (pluginInfo == null) {
            MLog.error(TAG, "load Plugin, but plugin is null");
            return Observable.empty();
        }
        MLog.info(TAG, "load Plugin showDefaultLoading = %b, pluginInfo androidId = %s",
                showDefaultLoading, pluginInfo.getAndroidId());
        final SinglePluginInfo plugin = new SinglePluginInfo(pluginInfo, true);
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Result> e) throws Exception {
                //先注册监听，再下载
                plugin.addLoadingListener(new LoadPluginListener() {
                    @Override
                    public void onFinish(SinglePluginInfo pluginInfo, Result result) {
                            e.onNext(result);
                            e.onComplete();
                    }
                });
                if (!PluginCenterController.this.loadPlugin(plugin, null, showDefaultLoading)) {
                    e.onNext(Result.PLUGIN_LOADER_NOT_INIT);
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private void initPluginLoader(FragmentActivity context) {
        // A second init without unInit releases the previous loader before replacing it.
        if (mPluginLoader != null) {
            mPluginLoader.release();
        }
        mPluginLoader = new PluginCenterLoader(context);
        // Right after construction, whatever plugin the core reports as activated is closed
        // through the new loader.
        mPluginLoader.closePlugin(getCurrentActivatedPlugin());
    }

    private void initPluginConfigManager() {
        if (pluginConfigCenter == null) {
            pluginConfigCenter = new PluginConfigCenter(this);
        }
        pluginConfigCenter.onCreate();
    }

    private void releaseAllDisposable() {
        // Null entries and subscriptions that are already disposed are skipped.
        for (Disposable disposable : mDisposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (null != mActivePluginsDisposable) {
            mActivePluginsDisposable.dispose();
        }
    }

    private void loadPlugin(@NotNull SinglePluginInfo info) {
        if (mPluginLoader != null) {
            // Used by the config-sync path; it passes false as the loader's second argument,
            // unlike the public overloads.
            mPluginLoader.loadPlugin(info, false);
        } else {
            MLog.error(TAG, "loadPlugin mPluginLoader is null");
        }
    }

    @Override
    public void closeActivatedPlugin() {
        // Closes through the loader whatever plugin the core currently reports as activated; while
        // the loader is null it only logs an error.
        this.closePlugin(getCurrentActivatedPlugin());
    }

    /**
     * @param info 需要关闭的插件
     */
    private void closePlugin(SinglePluginInfo info) {
        if (mPluginLoader != null) {
            mPluginLoader.closePlugin(info);
        } else {
            MLog.error(TAG, "closePlugin mPluginLoader is null");
        }
    }

    @BusEvent
    public void notifyStartByPluginId(IPluginCenterClient_notifyStartByPluginId_EventArgs busEventArgs) {
        // The event only selects the plugin in the core; it does not load it. For example, with
        // plugs [null, {pluginId 5}] and pluginid 5, the null entry is skipped and the second is
        // set as activated. With no match, nothing changes.
        long pluginid = busEventArgs.getPluginid();
        MLog.info(TAG, "notifyStartByAndroidId pluginId: %s", pluginid);
        // While a plugin is already activated, requests to start another one are refused.
        if (getCurrentActivatedPlugin() != null) {
            MLog.warn(TAG, "had activated plugin, can not start another plugin : %s", pluginid);
            return;
        }
        PluginInfo pluginInfo = CoreFactory.getCore(IPluginCenterCore.class).getPluginInfo();
        if (pluginInfo == null || pluginInfo.plugs == null) {
            return;
        }
        for (SinglePluginInfo info : pluginInfo.plugs) {
            if (info == null) {
                continue;
            }
            if (pluginid == info.pluginId) {
                CoreFactory.getCore(IPluginCenterCore.class).setCurrentActivatedPlugin(info);
                return;
            }
        }
    }

    private void registerPluginMutexOpenListener() {
        // Each mutex event, handled on the main thread, asks the core to resync plugin state for
        // the current uid and the current channel's topSid/subSid.
        Disposable d = RxBus.getDefault()
                .register(PluginCenterMutexEventArgv.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PluginCenterMutexEventArgv>() {
                               @Override
                               public void accept(@NonNull PluginCenterMutexEventArgv pluginCenterMutexEventArgv) throws Exception {
                                   MLog.info(TAG, "PluginCenterMutexEventArgv ");
                                   CoreFactory.getCore(IPluginCenterCore.class).requestSyncPluginState(
                                           LoginUtil.getUid(),
                                           ChannelApi.Factory.get().getCurrentChannelInfo().topSid,
                                           ChannelApi.Factory.get().getCurrentChannelInfo().subSid);
                               }
                           }, RxUtils.<Throwable>errorConsumer(TAG, "PluginCenterMutexEventArgv error"));
        // Stored so unInit disposes this listener.
        mDisposableList.add(d);
    }

    @BusEvent(busType = 1, busName = "Live")
    public void onPluginOpen(PluginCenterProtocol.PluginOpenRsp pluginOpenInfo) {
        MLog.info(TAG, "onPluginOpenRsp : %s", pluginOpenInfo.toString());
        // Responses that arrive while no loader exists are dropped.
        if (mPluginLoader != null) {
            mPluginLoader.onPluginOpen(pluginOpenInfo);
        }
    }

    private void activePluginWhenSmallConfigureFinish() {
        if (mActivePluginsDisposable != null && !mActivePluginsDisposable.isDisposed()) {
            return;
        }

        final List<Plugins> activePlugins = ((IPluginCenterCore)
                CoreFactory.getCore(IPluginCenterCore.class))
                .getActivePluginsWhenDownload();

        mActivePluginsDisposable = Flowable.mergeDelayError(
                Flowable.fromIterable(activePlugins).map(new Function<Plugins, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(Plugins plugins) throws Exception {
                        return PluginUpdateProxy.INSTANCE.activePlugin(plugins.pluginId())
                                .toSingleDefault(true)
                                .toFlowable();
                    }
                }))
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.info(TAG, "activePluginsWhenDownload complete");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, "activePluginsWhenDownload:" + throwable);
                    }
                })
                .subscribe(Functions.emptyConsumer(), RxUtils.<Throwable>errorConsumer(TAG));
    }

    /**
     * 交给插件加载器更新当前插件状态，加载器为空时返回 false
     */
    public boolean updateCurrentPluginState(@androidx.annotation.NonNull SinglePluginInfo plugin,
                                            @Nullable Result mayResult, boolean isDefaultListener, boolean isDefaultTimeout) {
        // Delegates to the loader and returns false while the loader is null.
        if (null != mPluginLoader) {
            return mPluginLoader.updateCurrentPluginState(plugin, mayResult, isDefaultListener, isDefaultTimeout);
        }
        MLog.error(TAG, "updateCurrentPluginState mPluginLoader is null");
        return false;
    }
}
