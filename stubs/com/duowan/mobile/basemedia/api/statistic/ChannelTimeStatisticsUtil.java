package com.duowan.mobile.basemedia.api.statistic;

/** Stand-in for the host app's channel-time statistics util: counts the slip time-overs it is told. */
public class ChannelTimeStatisticsUtil {
    private static final ChannelTimeStatisticsUtil INSTANCE = new ChannelTimeStatisticsUtil();
    public int slipTimeOvers;

    public static ChannelTimeStatisticsUtil instance() {
        return INSTANCE;
    }

    public void slipTimeOver() {
        slipTimeOvers++;
    }
}
