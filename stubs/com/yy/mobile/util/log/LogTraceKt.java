package com.yy.mobile.util.log;

/** Stand-in for the host app's com.yy.mobile.util.log.LogTraceKt: only what this plug-in calls. */
public class LogTraceKt {
}
