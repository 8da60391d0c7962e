package com.yy.mobile.plugin.manager.loading;

/** Stand-in for the host app's com.yy.mobile.plugin.manager.loading.PluginLoadingDialog: only what this plug-in calls. */
public class PluginLoadingDialog {
}
