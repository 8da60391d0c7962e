package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IForeBackgroundClient_onFore2background_EventArgs: app event: gone to the background. */
public class IForeBackgroundClient_onFore2background_EventArgs {
}
