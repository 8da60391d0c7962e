package com.yy.mobile.plugin.manager;

/** Stand-in for the host app's com.yy.mobile.plugin.manager.CustomPluginManager: only what this plug-in calls. */
public class CustomPluginManager {
}
