package com.yy.android.sniper.annotation.trace;

/** Stand-in for the host app's com.yy.android.sniper.annotation.trace.TraceClass: only what this plug-in calls. */
public @interface TraceClass {
}
