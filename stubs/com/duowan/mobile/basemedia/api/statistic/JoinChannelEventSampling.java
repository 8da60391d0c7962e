package com.duowan.mobile.basemedia.api.statistic;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.statistic.JoinChannelEventSampling: only what this plug-in calls. */
public class JoinChannelEventSampling {
}
