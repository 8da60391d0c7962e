/*
 * Exposes the plugin center to other modules through LiveBizPluginCenterApi, handing out the
 * controller, a container and the dialog component.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import androidx.fragment.app.DialogFragment;

import com.duowan.mobile.livebasebiz.api.LiveBizPluginCenterApi;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterContainer;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterController;
import com.yy.mobile.plugin.livebasebiz.plugincenter.control.PluginCenterContainer;
import com.yy.mobile.plugin.livebasebiz.plugincenter.control.PluginCenterController;
import com.yy.mobile.plugin.livebasebiz.plugincenter.ui.component.PluginCenterComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

/**
 * 对外的插件中心api，提供插件中心组件、容器<code>PluginCenterContainer</code>
 * 和控制器<code>PluginCenterController</code>。
 */
public class PluginCenterApiInterface implements LiveBizPluginCenterApi {

    @Override
    public IPluginCenterController getPluginCenterController() {
        // Every call returns the same shared controller instance.
        return PluginCenterController.INSTANCE;
    }

    @Override
    public IPluginCenterContainer getPluginCenterContainer() {
        // Each call creates a new container, so callers that need one shared container must keep
        // their own reference.
        return new PluginCenterContainer();
    }

    @Override
    public DialogFragment getPluginCenterComponent(IComponentRoot root) {
        PluginCenterComponent pluginCenterComponent = new PluginCenterComponent();
        // The root is set here, before the caller receives the dialog.
        pluginCenterComponent.setRoot(root);
        return pluginCenterComponent;
    }
}
