package com.duowan.mobile.basemedia.api.event;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.event.IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs: only what this plug-in calls. */
public class IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs {
}
