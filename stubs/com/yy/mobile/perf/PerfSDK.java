package com.yy.mobile.perf;

/** Stand-in for the host app's com.yy.mobile.perf.PerfSDK: only what this plug-in calls. */
public class PerfSDK {
}
