package com.yy.mobile.livebizwrapper.micaudience.event;

/** Stand-in for the host app's IMicAudienceClient_onPreLeaveChannel_EventArgs: event posted before leaving the channel. */
public class IMicAudienceClient_onPreLeaveChannel_EventArgs {
    public final boolean isLeave;

    public IMicAudienceClient_onPreLeaveChannel_EventArgs(boolean isLeave) {
        this.isLeave = isLeave;
    }
}
