package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IMobileLiveLinkClient_onGetReplayNum_EventArgs: event carrying a user's replay count. */
public class IMobileLiveLinkClient_onGetReplayNum_EventArgs {
    public final long uid;
    public final int count;

    public IMobileLiveLinkClient_onGetReplayNum_EventArgs(long uid, int count) {
        this.uid = uid;
        this.count = count;
    }
}
