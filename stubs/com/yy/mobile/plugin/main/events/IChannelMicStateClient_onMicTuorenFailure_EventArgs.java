package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IChannelMicStateClient_onMicTuorenFailure_EventArgs: only what this plug-in calls. */
public class IChannelMicStateClient_onMicTuorenFailure_EventArgs {
}
