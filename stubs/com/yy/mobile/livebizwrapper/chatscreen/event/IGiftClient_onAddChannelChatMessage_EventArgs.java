package com.yy.mobile.livebizwrapper.chatscreen.event;

import com.garvato.core.channel.ChannelMessage;

/** Stand-in for the host app's IGiftClient_onAddChannelChatMessage_EventArgs: event carrying a chat message to add to the public screen. */
public class IGiftClient_onAddChannelChatMessage_EventArgs {
    public final ChannelMessage message;

    public IGiftClient_onAddChannelChatMessage_EventArgs(ChannelMessage message) {
        this.message = message;
    }
}
