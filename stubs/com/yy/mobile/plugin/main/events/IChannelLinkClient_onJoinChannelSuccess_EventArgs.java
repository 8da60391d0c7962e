package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/** Stand-in for the host app's IChannelLinkClient_onJoinChannelSuccess_EventArgs: channel event: a channel was joined. */
public class IChannelLinkClient_onJoinChannelSuccess_EventArgs {
    private final ChannelInfo info;
    private final boolean changeSubChannel;

    public IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelInfo info, boolean changeSubChannel) {
        this.info = info;
        this.changeSubChannel = changeSubChannel;
    }

    public ChannelInfo getInfo() {
        return info;
    }

    public boolean getChangeSubChannel() {
        return changeSubChannel;
    }
}
