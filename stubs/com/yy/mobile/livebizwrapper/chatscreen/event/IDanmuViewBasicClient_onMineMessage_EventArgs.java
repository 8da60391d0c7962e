package com.yy.mobile.livebizwrapper.chatscreen.event;

import com.garvato.core.channel.ChannelMessage;

/** Stand-in for the host app's IDanmuViewBasicClient_onMineMessage_EventArgs: event carrying the user's own chat message. */
public class IDanmuViewBasicClient_onMineMessage_EventArgs {
    public final ChannelMessage mChannelMessage;

    public IDanmuViewBasicClient_onMineMessage_EventArgs(ChannelMessage mChannelMessage) {
        this.mChannelMessage = mChannelMessage;
    }
}
