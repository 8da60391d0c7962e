package com.yy.android.small.pluginbase;

/** Stand-in for the host app's com.yy.android.small.pluginbase.IPluginManager: only what this plug-in calls. */
public class IPluginManager {
}
