package com.yy.mobile.livebizwrapper.officialchannel.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs: only what this plug-in calls. */
public class IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs {
}
