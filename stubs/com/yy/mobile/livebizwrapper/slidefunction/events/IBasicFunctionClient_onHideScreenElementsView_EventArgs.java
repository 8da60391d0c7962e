package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs: only what this plug-in calls. */
public class IBasicFunctionClient_onHideScreenElementsView_EventArgs {
}
