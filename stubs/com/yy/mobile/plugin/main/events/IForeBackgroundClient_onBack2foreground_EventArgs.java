package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IForeBackgroundClient_onBack2foreground_EventArgs: app event: back to the foreground. */
public class IForeBackgroundClient_onBack2foreground_EventArgs {
}
