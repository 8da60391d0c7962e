package com.duowan.mobile.basemedia.api.event;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChannelOneChat_EventArgs: only what this plug-in calls. */
public class IChannelLinkClient_onCurrentChannelOneChat_EventArgs {
}
