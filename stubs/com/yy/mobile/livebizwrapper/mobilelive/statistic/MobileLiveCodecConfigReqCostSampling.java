package com.yy.mobile.livebizwrapper.mobilelive.statistic;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.mobilelive.statistic.MobileLiveCodecConfigReqCostSampling: only what this plug-in calls. */
public class MobileLiveCodecConfigReqCostSampling {
}
