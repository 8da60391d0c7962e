package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onSwitchSlideRedDot_EventArgs: only what this plug-in calls. */
public class IBasicFunctionClient_onSwitchSlideRedDot_EventArgs {
}
