package com.yy.mobile.livebizwrapper.officialchannel.event;

import com.yy.mobile.livebizwrapper.officialchannel.AnchorInfo;
import java.util.List;

/** Stand-in for the host app's IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs: event carrying the official channel's anchor list. */
public class IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs {
    public final List<AnchorInfo> anchorInfos;

    public IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs(List<AnchorInfo> anchorInfos) {
        this.anchorInfos = anchorInfos;
    }
}
