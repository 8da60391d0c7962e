package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/** Stand-in for the host app's IChannelLinkClient_onChannelTuoRenChanged_EventArgs: channel event: the channel's mic-pull (tuoren) state changed. */
public class IChannelLinkClient_onChannelTuoRenChanged_EventArgs {
    private final ChannelInfo info;

    public IChannelLinkClient_onChannelTuoRenChanged_EventArgs(ChannelInfo info) {
        this.info = info;
    }

    public ChannelInfo getInfo() {
        return info;
    }
}
