package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.events.ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs: only what this plug-in calls. */
public class ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs {
}
