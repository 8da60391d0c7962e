package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs: only what this plug-in calls. */
public class IProfileClient_onRequestProfile_EventArgs {
}
