package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/** Stand-in for the host app's IChannelMicStateClient_channelMicStateDragAddMic_EventArgs: channel event: an admin dragged a user onto the mic. */
public class IChannelMicStateClient_channelMicStateDragAddMic_EventArgs {
    private final ChannelInfo channelInfo;
    private final long adminUid;
    private final long micUid;

    public IChannelMicStateClient_channelMicStateDragAddMic_EventArgs(ChannelInfo channelInfo, long adminUid, long micUid) {
        this.channelInfo = channelInfo;
        this.adminUid = adminUid;
        this.micUid = micUid;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getAdminUid() {
        return adminUid;
    }

    public long getMicUid() {
        return micUid;
    }
}
