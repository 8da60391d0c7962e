package com.yy.mobile.plugin;

/** Stand-in for the host app's com.yy.mobile.plugin.PluginEntryPointActionStepListenerAdapter: only what this plug-in calls. */
public class PluginEntryPointActionStepListenerAdapter {
}
