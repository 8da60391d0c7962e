package com.yy.mobile.livebizwrapper.plugincenter.ui;

import com.duowan.mobile.livebasebiz.utils.AbstractViewController;

/** Stand-in for the host app's BasePluginViewController: a plugin's view controller; records that its view group was handed to the plugin. */
public class BasePluginViewController extends AbstractViewController {
    private final String pluginId;
    private boolean viewGroupDelivered;

    public BasePluginViewController(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void deliverViewGroupToPlugin() {
        viewGroupDelivered = true;
    }

    public boolean isViewGroupDelivered() {
        return viewGroupDelivered;
    }
}
