package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs: only what this plug-in calls. */
public class IAuthClient_onLogout_EventArgs {
}
