package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IChannelMicStateClient_onMicTuorenFailure_EventArgs: channel event: dragging a user onto the mic failed. */
public class IChannelMicStateClient_onMicTuorenFailure_EventArgs {
    private final long adminUid;
    private final long cid;
    private final long sid;

    public IChannelMicStateClient_onMicTuorenFailure_EventArgs(long adminUid, long cid, long sid) {
        this.adminUid = adminUid;
        this.cid = cid;
        this.sid = sid;
    }

    public long getAdminUid() {
        return adminUid;
    }

    public long getCid() {
        return cid;
    }

    public long getSid() {
        return sid;
    }
}
