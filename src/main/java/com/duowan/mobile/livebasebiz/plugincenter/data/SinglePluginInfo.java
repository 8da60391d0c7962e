/*
 * Data record for one plugin, filled field by field or through a copy constructor, that also keeps
 * a list of LoadPluginListener instances. addLoadingListener registers listeners without
 * duplicates, and onFinish later hands a load Result to each of them. The listener list and the
 * extend Bundle are transient, so serialization skips them, and both listener methods tolerate a
 * null list.
 */
package com.duowan.mobile.livebasebiz.plugincenter.data;

import android.os.Bundle;

import com.duowan.mobile.livebasebiz.plugincenter.LoadPluginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩法中心的一个插件（服务端配置，Gson 解析）及其加载时的状态
 */
public class SinglePluginInfo {
    public long pluginId;
    public String pluginName;
    public String icon;
    public String androidId;
    public String router;
    public String abtestKey;
    public boolean multiActiveSupport;
    public Map<String, String> pluginCenterActionMap;
    public String extendInfo;
    public boolean living;
    public boolean isPlayable;
    public String notPlayablReason;
    public boolean isMutex;
    public boolean showIcon;
    public boolean isNewPlugin;
    public boolean showEntrance;

    public boolean isPositive;
    public String payload;
    public HashMap<String, String> msgType;
    /**
     * Transient, so it is excluded from serialization and a parsed instance has no Bundle until
     * one is assigned.
     */
    public transient Bundle extend;

    /**
     * Listeners waiting on a load result; transient, so serialization never writes them.
     */
    private transient List<LoadPluginListener> mLoadingListeners = new ArrayList<>();

    public SinglePluginInfo() {
    }

    /**
     * Copies every field but not the listeners, the same as passing false.
     */
    public SinglePluginInfo(SinglePluginInfo other) {
        this(other, false);
    }

    /**
     * @param withListeners 是否连同加载监听一起复制
     */
    public SinglePluginInfo(SinglePluginInfo other, boolean withListeners) {
        // Shallow copy: the maps, the Bundle and the strings are shared with other, so changing
        // pluginCenterActionMap or msgType contents through one instance shows in the other.
        pluginId = other.pluginId;
        pluginName = other.pluginName;
        icon = other.icon;
        androidId = other.androidId;
        router = other.router;
        abtestKey = other.abtestKey;
        multiActiveSupport = other.multiActiveSupport;
        pluginCenterActionMap = other.pluginCenterActionMap;
        extendInfo = other.extendInfo;
        living = other.living;
        isPlayable = other.isPlayable;
        notPlayablReason = other.notPlayablReason;
        isMutex = other.isMutex;
        showIcon = other.showIcon;
        isNewPlugin = other.isNewPlugin;
        showEntrance = other.showEntrance;
        isPositive = other.isPositive;
        payload = other.payload;
        msgType = other.msgType;
        extend = other.extend;
        // Listeners are appended to this instance's own list, so later adds on either object do
        // not affect the other; the listener objects themselves are shared.
        if (withListeners && other.mLoadingListeners != null) {
            mLoadingListeners.addAll(other.mLoadingListeners);
        }
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getRouter() {
        return router;
    }

    public String getAbtestKey() {
        return abtestKey;
    }

    public boolean isMultiActiveSupport() {
        return multiActiveSupport;
    }

    public Map<String, String> getPluginCenterActionMap() {
        // Never returns null; when the field is null a new empty map is returned on each call, and
        // entries put into it are not kept.
        return pluginCenterActionMap != null ? pluginCenterActionMap : new HashMap<String, String>();
    }

    public void addLoadingListener(LoadPluginListener listener) {
        // Guards against a null list before adding.
        if (mLoadingListeners == null) {
            mLoadingListeners = new ArrayList<>();
        }
        // Null listeners are ignored, and contains uses equals, so adding the same listener twice
        // leaves one entry.
        if (listener != null && !mLoadingListeners.contains(listener)) {
            mLoadingListeners.add(listener);
        }
    }

    /**
     * 把加载结果交给已注册的监听
     */
    public void onFinish(SinglePluginInfo pluginInfo, LoadPluginListener.Result result) {
        if (mLoadingListeners == null) {
            return;
        }
        // Iterates over a snapshot, so a listener that adds another listener during its callback
        // causes no ConcurrentModificationException; the newly added one is not called in this
        // round.
        for (LoadPluginListener listener : new ArrayList<>(mLoadingListeners)) {
            listener.onFinish(pluginInfo, result);
        }
    }

    @Override
    public String toString() {
        // Includes only five fields, e.g. SinglePluginInfo{pluginId=3, pluginName='a',
        // androidId='b', living=true, isPlayable=false}.
        return "SinglePluginInfo{pluginId=" + pluginId + ", pluginName='" + pluginName + "', androidId='" + androidId
                + "', living=" + living + ", isPlayable=" + isPlayable + "}";
    }

    /**
     * Nested holder of a playable flag and a reason, separate from the similarly named fields on
     * the outer class.
     */
    public static class PlayableInfo {
        public boolean isPlayable;
        public String notPlayableReason;
    }
}
