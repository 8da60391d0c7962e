package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

/** Stand-in for the host app's IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs: channel event: joining timed out. */
public class IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs {
    private final ChannelInfo channelInfo;
    private final CoreError error;

    public IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs(ChannelInfo channelInfo, CoreError error) {
        this.channelInfo = channelInfo;
        this.error = error;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public CoreError getError() {
        return error;
    }
}
