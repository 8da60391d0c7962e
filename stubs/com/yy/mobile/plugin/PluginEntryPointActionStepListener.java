package com.yy.mobile.plugin;

/** Stand-in for the host app's com.yy.mobile.plugin.PluginEntryPointActionStepListener: only what this plug-in calls. */
public class PluginEntryPointActionStepListener {
}
