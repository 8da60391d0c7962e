package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs: event the plug-in subscribes to (slide panel state forced). */
public class ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs {
}
