package com.duowan.mobile.basemedia.api.event;

import com.garvato.core.channel.ChannelOneChat0neMessage;

/** Stand-in for the host app's event IChannelLinkClient_onCurrentChannelOneChat_EventArgs: a private-chat line arrived in the channel. */
public class IChannelLinkClient_onCurrentChannelOneChat_EventArgs {
    private final ChannelOneChat0neMessage message;

    public IChannelLinkClient_onCurrentChannelOneChat_EventArgs(ChannelOneChat0neMessage message) {
        this.message = message;
    }

    public ChannelOneChat0neMessage getMessage() {
        return message;
    }
}
