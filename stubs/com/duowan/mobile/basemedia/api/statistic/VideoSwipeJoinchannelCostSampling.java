package com.duowan.mobile.basemedia.api.statistic;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's swipe join-channel cost sampling (statistics): keeps each begin it is told. */
public class VideoSwipeJoinchannelCostSampling {
    public final List<String> begins = new ArrayList<>();

    public void begin(long sid, long ssid) {
        begins.add(sid + " " + ssid);
    }
}
