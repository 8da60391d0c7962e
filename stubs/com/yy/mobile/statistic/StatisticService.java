package com.yy.mobile.statistic;

/** Stand-in for the host app's com.yy.mobile.statistic.StatisticService: only what this plug-in calls. */
public class StatisticService {
}
