package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs: only what this plug-in calls. */
public class IBenchClient_showNewLoginDialog_EventArgs {
}
