package com.yy.mobile.livebizwrapper.plugincenter.control;

import android.os.Bundle;

import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.plugin.Plugins;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginCenterBannerInfo;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/** Stand-in for the host app's live-biz API IPluginCenterCore (the plug-in's PluginCenterCoreImpl implements it). */
public interface IPluginCenterCore {
    HashMap<Long, PluginInfo.AuthorityInfo> getUserInfos();

    List<Long> getOwUserIds();

    PluginInfo getPluginInfo();

    void clearPluginInfo();

    Flowable<PluginInfo> getPlugins(long uid, long topCid, long subCid);

    Flowable<PluginInfo> getPlugins(long uid, long topCid, long subCid, long templateId);

    boolean isShowBizRedDot(long pluginId);

    void setBizRedDot(long pluginId, boolean isShow);

    void requestSyncPluginState(long uid, long topCid, long subCid);

    void getOwUsers(long uid, long topCid, long subCid);

    void setOwUsers(long uid, long topCid, long subCid, List<Long> users);

    void setNewPluginClick(String pluginid);

    boolean hasNewPlugin();

    SinglePluginInfo getCurrentActivatedPlugin();

    void setCurrentActivatedPlugin(SinglePluginInfo plugin);

    void clearData();

    boolean isNotSupportPlugin(long pluginId);

    List<Plugins> getActivePluginsWhenDownload();

    void isValidBarragePlugin();

    Flowable<PluginCenterBannerInfo> requestBannerInfo();

    Single<Boolean> checkAndStartPlugin(long pluginId, Bundle data);
}
