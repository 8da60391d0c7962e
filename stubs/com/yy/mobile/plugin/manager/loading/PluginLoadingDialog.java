package com.yy.mobile.plugin.manager.loading;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.plugin.manager.Plugin;

/**
 * Stand-in for the host app's PluginLoadingDialog: loads a plugin behind a loading dialog, then runs the action. The
 * plugin asked for here is the live plug-in that is already running, so post() runs the action at once.
 */
public class PluginLoadingDialog {
    private final FragmentActivity activity;
    private Plugin plugin;
    private boolean forceShow;
    private boolean showLoadingProgress;
    private boolean transparent;

    private PluginLoadingDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PluginLoadingDialog createLoader(FragmentActivity activity) {
        return new PluginLoadingDialog(activity);
    }

    public PluginLoadingDialog withPlugin(Plugin plugin) {
        this.plugin = plugin;
        return this;
    }

    public PluginLoadingDialog forceShow(boolean forceShow) {
        this.forceShow = forceShow;
        return this;
    }

    public PluginLoadingDialog showLoadingProgress(boolean show) {
        this.showLoadingProgress = show;
        return this;
    }

    public PluginLoadingDialog transparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    public void post(Runnable action) {
        action.run();
    }
}
