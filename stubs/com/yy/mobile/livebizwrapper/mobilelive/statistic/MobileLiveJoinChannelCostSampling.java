package com.yy.mobile.livebizwrapper.mobilelive.statistic;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.mobilelive.statistic.MobileLiveJoinChannelCostSampling: only what this plug-in calls. */
public class MobileLiveJoinChannelCostSampling {
}
