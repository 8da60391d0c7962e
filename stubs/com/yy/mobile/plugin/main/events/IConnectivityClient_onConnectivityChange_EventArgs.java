package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs: only what this plug-in calls. */
public class IConnectivityClient_onConnectivityChange_EventArgs {
}
