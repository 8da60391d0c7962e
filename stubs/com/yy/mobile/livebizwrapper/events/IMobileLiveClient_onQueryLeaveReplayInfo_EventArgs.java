package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.mobilelive.LeaveReplayInfo;

/** Stand-in for the host app's IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs: event carrying the leave-replay query result. */
public class IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs {
    public final int result;
    public final long type;
    public final LeaveReplayInfo info;

    public IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(int result, long type, LeaveReplayInfo info) {
        this.result = result;
        this.type = type;
        this.info = info;
    }
}
