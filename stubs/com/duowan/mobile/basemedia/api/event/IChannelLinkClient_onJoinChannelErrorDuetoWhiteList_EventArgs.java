package com.duowan.mobile.basemedia.api.event;

/** Stand-in for the host app's event IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs: joining failed (white list). */
public class IChannelLinkClient_onJoinChannelErrorDuetoWhiteList_EventArgs {
}
