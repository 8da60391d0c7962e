package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs: event the plug-in subscribes to (swipe switch tip). */
public class IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs {
}
