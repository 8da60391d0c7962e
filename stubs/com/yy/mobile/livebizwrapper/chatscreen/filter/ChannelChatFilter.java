package com.yy.mobile.livebizwrapper.chatscreen.filter;

import com.garvato.core.channel.ChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.ChannelMsgRecvFilter;

/** Stand-in for the host app's ChannelChatFilter: a received public-chat message is dropped (true) when it repeats the sender's last one. */
public class ChannelChatFilter {
    public static boolean filter(ChannelMessage message, ChannelMsgRecvFilter recvFilter) {
        return message != null && recvFilter != null && recvFilter.isRepeat(message.uid, message.text);
    }
}
