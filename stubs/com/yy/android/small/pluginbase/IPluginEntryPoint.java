package com.yy.android.small.pluginbase;

/** Stand-in for the host app's com.yy.android.small.pluginbase.IPluginEntryPoint: only what this plug-in calls. */
public interface IPluginEntryPoint {
}
