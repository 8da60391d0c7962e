package com.yy.mobile.channeltokenutil;

/** Stand-in for the host app's com.yy.mobile.channeltokenutil.JoinChannelTokenUtil: only what this plug-in calls. */
public class JoinChannelTokenUtil {
}
