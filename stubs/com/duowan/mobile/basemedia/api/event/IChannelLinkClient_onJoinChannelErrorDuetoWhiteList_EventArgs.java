package com.duowan.mobile.basemedia.api.event;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs: only what this plug-in calls. */
public class IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs {
}
