package com.yy.mobile.util.log;

/** Stand-in for the host app's com.yy.mobile.util.log.MLog: only what this plug-in calls. */
public class MLog {
}
