package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

/** Stand-in for the host app's IChannelLinkClient_onRequestJoinChannelError_EventArgs: channel event: joining failed. */
public class IChannelLinkClient_onRequestJoinChannelError_EventArgs {
    private final ChannelInfo channelInfo;
    private final CoreError error;

    public IChannelLinkClient_onRequestJoinChannelError_EventArgs(ChannelInfo channelInfo, CoreError error) {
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
