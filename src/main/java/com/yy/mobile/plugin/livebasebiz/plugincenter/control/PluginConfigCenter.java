/*
 * Keeps the current channel's plugin list in step with the server and filters it for display. The
 * owner calls onCreate, which sets up SmallPluginConfig, requests the list and binds
 * SyncConfigStrategy. That strategy asks for later refreshes through onSync, and onDestroy cancels
 * the request and unbinds both. The owner learns only success or failure through
 * ConfigResultListener, while fetchLivingPlugin reads whatever plugin info IPluginCenterCore
 * holds.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PluginConfigCenter implements SyncConfigStrategy.SyncListener {
    private static final String TAG = "PluginConfigCenter";
    /**
     * retry(2) resubscribes at most twice, so one sync makes up to three attempts before the error
     * callback runs.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private SyncConfigStrategy synStrategy;
    private SmallPluginConfig smallConfig;
    private Disposable pluginListReq;
    private ConfigResultListener resultListener;
    /**
     * Set while a request is in flight and cleared in both callbacks, so overlapping syncs are
     * dropped. onCreate and a forced onSync also clear it.
     */
    private boolean isRequesting = false;

    PluginConfigCenter(ConfigResultListener listener) {
        smallConfig = new SmallPluginConfig();
        resultListener = listener;
        synStrategy = new SyncConfigStrategy(this);

    }

    public void onCreate() {
        isRequesting = false;
        smallConfig.onInit();
        smallConfig.updatePluginConfig();
        syncFromServer();
        synStrategy.onEventBind();
    }

    public void onDestroy() {
        RxUtils.dispose(pluginListReq);
        smallConfig.onUnInit();
        synStrategy.onEventUnBind();
    }

    public void syncFromServer() {
        long sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        // With no channel (topSid 0 or below) or a request already in flight, the call returns
        // without notifying the listener.
        if (sid <= 0 || (isRequesting)) {
            return;
        }
        // A forced sync can clear isRequesting while the old request is still running, so the old
        // request is disposed here before its callbacks arrive.
        RxUtils.dispose(pluginListReq);
        isRequesting = true;
        pluginListReq = CoreFactory.getCore(IPluginCenterCore.class)
                .getPlugins(LoginUtil.getUid(), ChannelApi.Factory.get().getCurrentChannelInfo().topSid, ChannelApi.Factory.get().getCurrentChannelInfo().subSid)
                .retry(MAX_RETRY_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PluginInfo>() {
                    @Override
                    public void accept(PluginInfo pluginInfo) throws Exception {
                        MLog.info(TAG, "sync config success");
                        isRequesting = false;
                        notifyConfigResult(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequesting = false;
                        notifyConfigResult(false);
                        MLog.error(TAG, "sync config error ", throwable);
                    }
                });
    }

    /**
     * Builds a new list on every call. It is empty when the core or its plugin list is missing,
     * and otherwise holds the entries that pass isLiving, in their original order.
     */
    public List<SinglePluginInfo> fetchLivingPlugin() {
        List<SinglePluginInfo> plugs = new ArrayList<>();
        IPluginCenterCore core = CoreFactory.getCore(IPluginCenterCore.class);

        PluginInfo info = new PluginInfo();
        if (core != null && core.getPluginInfo() != null) {
            info = core.getPluginInfo();
        }
        if (info.plugs == null)
            return plugs;
        for (SinglePluginInfo p : info.plugs) {
            //过滤掉不支持或未上线的玩法
            if (isLiving(p)) {
                plugs.add(p);
            }
        }

        return plugs;
    }

    public List<SinglePluginInfo> fetchAllPlugin() {
        return null;
    }

    public boolean isConfigure(SinglePluginInfo p) {
        return true;
    }


    /**
     * Returns false for a null plugin, a missing core, an ID the core marks unsupported, a plugin
     * that is not living, or the Long.MIN_VALUE ID.
     */
    private boolean isLiving(SinglePluginInfo p) {
        IPluginCenterCore core = (CoreFactory.getCore(IPluginCenterCore.class));
        if (p == null || core == null)
            return false;

        if (core.isNotSupportPlugin(p.pluginId))
            return false;

        return p.living && p.pluginId != Long.MIN_VALUE;
    }

    private void notifyConfigResult(boolean isSuccess) {
        if (resultListener != null) {
            resultListener.onSyncPluginCenterServerResult(isSuccess);
        }
    }

    @Override
    public void onSync(boolean isForce) {
        // A forced sync clears the in-flight flag, so any running request is disposed and replaced
        // instead of the call being dropped.
        if (isForce) {
            isRequesting = false;
        }
        syncFromServer();
    }

    @Override
    public void onSync() {
        syncFromServer();
    }

    interface ConfigResultListener {
        void onSyncPluginCenterServerResult(boolean isSuccess);
    }
}
