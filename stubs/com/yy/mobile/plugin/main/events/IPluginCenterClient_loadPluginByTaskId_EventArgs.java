package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IPluginCenterClient_loadPluginByTaskId_EventArgs: only what this plug-in calls. */
public class IPluginCenterClient_loadPluginByTaskId_EventArgs {
}
