package com.yy.mobile.livebizwrapper.statistic;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.statistic.GameTplStatisticModel: only what this plug-in calls. */
public class GameTplStatisticModel {
}
