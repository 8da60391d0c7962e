package com.yy.mobile.livebizwrapper.plugincenter.ui;

import android.app.Activity;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

/** Stand-in for the host app's PluginCenterBuilder: opening the plugin center is the host's screen, so show() records the request. */
public class PluginCenterBuilder {
    private static PluginCenterBuilder lastShown;
    private boolean isOw;

    public static PluginCenterBuilder create() {
        return new PluginCenterBuilder();
    }

    public static PluginCenterBuilder getLastShown() {
        return lastShown;
    }

    public PluginCenterBuilder setIsOw(boolean isOw) {
        this.isOw = isOw;
        return this;
    }

    public boolean isOw() {
        return isOw;
    }

    public void show(Activity activity, IComponentRoot root) {
        lastShown = this;
    }
}
