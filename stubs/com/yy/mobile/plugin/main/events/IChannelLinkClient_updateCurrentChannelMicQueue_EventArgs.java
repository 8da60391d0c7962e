package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs: only what this plug-in calls. */
public class IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs {
}
