package com.yy.mobile.livebizwrapper.mobilelive;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.mobilelive.LeaveReplayInfo: only what this plug-in calls. */
public class LeaveReplayInfo {
}
