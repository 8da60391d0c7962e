package com.yy.mobile.util.performance;

/** Stand-in for the host app's com.yy.mobile.util.performance.TimeCostStatistics: only what this plug-in calls. */
public class TimeCostStatistics {
}
