package com.yy.mobile.livebizwrapper.plugincenter.ui;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.plugincenter.ui.PluginCenterBuilder: only what this plug-in calls. */
public class PluginCenterBuilder {
}
