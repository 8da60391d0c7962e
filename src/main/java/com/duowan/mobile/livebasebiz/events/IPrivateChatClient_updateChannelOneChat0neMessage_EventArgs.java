/*
 * Event payload pairing one ChannelOneChat0neMessage with a list of such messages, held in private
 * final fields behind getters. The getters return the stored references directly, so a caller that
 * mutates the returned list changes the list this event holds for every other receiver.
 */
package com.duowan.mobile.livebasebiz.events;

import com.garvato.core.channel.ChannelOneChat0neMessage;
import java.util.List;

public final class IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs {
    private final ChannelOneChat0neMessage channelOneChat0neMessage;
    private final List<ChannelOneChat0neMessage> oneChat0neMessagesList;

    public IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs(ChannelOneChat0neMessage channelOneChat0neMessage, List<ChannelOneChat0neMessage> oneChat0neMessagesList) {
        this.channelOneChat0neMessage = channelOneChat0neMessage;
        this.oneChat0neMessagesList = oneChat0neMessagesList;
    }

    public ChannelOneChat0neMessage getChannelOneChat0neMessage() {
        return channelOneChat0neMessage;
    }

    public List<ChannelOneChat0neMessage> getOneChat0neMessagesList() {
        return oneChat0neMessagesList;
    }
}
