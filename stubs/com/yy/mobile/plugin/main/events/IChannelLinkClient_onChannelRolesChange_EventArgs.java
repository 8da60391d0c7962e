package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IChannelLinkClient_onChannelRolesChange_EventArgs: channel event: a user's roles changed. */
public class IChannelLinkClient_onChannelRolesChange_EventArgs {
    private final long uid;

    public IChannelLinkClient_onChannelRolesChange_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
