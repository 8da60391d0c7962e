package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelLoginUserPowerInfo;

/** Stand-in for the host app's IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs: channel event: the current user's roles in the channel. */
public class IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs {
    private final ChannelLoginUserPowerInfo channelLoginUserPowerInfo;
    private final boolean isRequest;

    public IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs(ChannelLoginUserPowerInfo channelLoginUserPowerInfo, boolean isRequest) {
        this.channelLoginUserPowerInfo = channelLoginUserPowerInfo;
        this.isRequest = isRequest;
    }

    public ChannelLoginUserPowerInfo getChannelLoginUserPowerInfo() {
        return channelLoginUserPowerInfo;
    }

    public boolean getIsRequest() {
        return isRequest;
    }
}
