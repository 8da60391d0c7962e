package com.yy.mobile.livebizwrapper.mobilelive.statistic;

/** Stand-in for the host app's MobileLiveJoinChannelCostSampling: a cost sampling (StatisticService hands it out) that records its end. */
public class MobileLiveJoinChannelCostSampling {
    private boolean ended;

    public void end() {
        ended = true;
    }

    public boolean isEnded() {
        return ended;
    }
}
