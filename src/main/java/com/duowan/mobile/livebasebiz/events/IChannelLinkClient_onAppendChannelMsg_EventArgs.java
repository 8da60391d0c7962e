/*
 * Immutable event carrying one ChannelMessage to append, stored by reference.
 */
package com.duowan.mobile.livebasebiz.events;

import com.garvato.core.channel.ChannelMessage;

public final class IChannelLinkClient_onAppendChannelMsg_EventArgs {
    public final ChannelMessage message;

    public IChannelLinkClient_onAppendChannelMsg_EventArgs(ChannelMessage message) {
        this.message = message;
    }
}
