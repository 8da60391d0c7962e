package com.yy.mobile.plugin.manager;

/** Stand-in for the host app's com.yy.mobile.plugin.manager.PluginUpdateProxy: only what this plug-in calls. */
public class PluginUpdateProxy {
}
