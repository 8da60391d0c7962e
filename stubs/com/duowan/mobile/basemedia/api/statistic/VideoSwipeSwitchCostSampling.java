package com.duowan.mobile.basemedia.api.statistic;

/** Stand-in for the host app's swipe switch cost sampling (statistics): keeps each begin it is told. */
public class VideoSwipeSwitchCostSampling extends VideoSwipeJoinchannelCostSampling {
}
