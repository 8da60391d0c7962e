package com.yy.mobile.plugin.ycloud;

/** Stand-in for the host app's com.yy.mobile.plugin.ycloud.PluginBus: only what this plug-in calls. */
public class PluginBus {
}
