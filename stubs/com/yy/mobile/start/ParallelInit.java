package com.yy.mobile.start;

/** Stand-in for the host app's com.yy.mobile.start.ParallelInit: only what this plug-in calls. */
public class ParallelInit {
}
