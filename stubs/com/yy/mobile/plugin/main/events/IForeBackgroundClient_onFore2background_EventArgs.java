package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs: only what this plug-in calls. */
public class IForeBackgroundClient_onFore2background_EventArgs {
}
