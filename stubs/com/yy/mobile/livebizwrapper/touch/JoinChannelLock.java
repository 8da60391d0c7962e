package com.yy.mobile.livebizwrapper.touch;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.touch.JoinChannelLock: only what this plug-in calls. */
public class JoinChannelLock {
}
