package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's IBasicFunctionClient_onShowScreenElementsView_EventArgs: event asking to show the screen elements. */
public class IBasicFunctionClient_onShowScreenElementsView_EventArgs {
}
