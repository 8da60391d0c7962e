/*
 * Gives access to the plugin center's controller and container, and builds its dialog fragment for
 * a component root supplied by the caller.
 */
package com.duowan.mobile.livebasebiz.api;

import androidx.fragment.app.DialogFragment;

import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterContainer;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterController;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

/**
 * 玩法中心
 */
public interface LiveBizPluginCenterApi {

    IPluginCenterController getPluginCenterController();

    IPluginCenterContainer getPluginCenterContainer();

    DialogFragment getPluginCenterComponent(IComponentRoot root);
}
