/*
 * Interface for loading and closing plugins described by SinglePluginInfo, with init and unInit
 * keyed by a tag string. Loading comes in a boolean form that takes a Bundle and a loading flag,
 * and in two Observable forms that emit a LoadPluginListener.Result. The activated plugin can be
 * read and closed.
 */
package com.duowan.mobile.livebasebiz.plugincenter;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;

import io.reactivex.Observable;

/**
 * 玩法中心插件的加载、关闭
 */
public interface IPluginCenterController {

    void init(String tag, FragmentActivity context);

    void unInit(String tag);

    SinglePluginInfo getCurrentActivatedPlugin();

    boolean loadPlugin(SinglePluginInfo plug, Bundle bundle, boolean showLoading);

    Observable<LoadPluginListener.Result> loadPluginFromOutLive(SinglePluginInfo pluginInfo, boolean showDefaultLoading);

    Observable<LoadPluginListener.Result> loadPlugin(SinglePluginInfo pluginInfo, boolean showDefaultLoading);

    void closeActivatedPlugin();
}
