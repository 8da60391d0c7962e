package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.programinfo.data.NextLiveInfo;

/** Stand-in for the host app's IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs: event carrying the next scheduled broadcast. */
public class IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs {
    public final NextLiveInfo info;

    public IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs(NextLiveInfo info) {
        this.info = info;
    }
}
