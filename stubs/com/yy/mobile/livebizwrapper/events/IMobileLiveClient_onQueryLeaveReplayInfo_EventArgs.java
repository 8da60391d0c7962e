package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs: only what this plug-in calls. */
public class IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs {
}
