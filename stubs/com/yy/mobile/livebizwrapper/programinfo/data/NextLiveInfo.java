package com.yy.mobile.livebizwrapper.programinfo.data;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.programinfo.data.NextLiveInfo: only what this plug-in calls. */
public class NextLiveInfo {
}
