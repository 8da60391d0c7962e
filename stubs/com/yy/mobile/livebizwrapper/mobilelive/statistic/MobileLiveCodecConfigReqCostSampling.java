package com.yy.mobile.livebizwrapper.mobilelive.statistic;

/** Stand-in for the host app's MobileLiveCodecConfigReqCostSampling: a cost sampling (StatisticService hands it out) that records its cancel. */
public class MobileLiveCodecConfigReqCostSampling {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
