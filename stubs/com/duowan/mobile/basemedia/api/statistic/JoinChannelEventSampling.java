package com.duowan.mobile.basemedia.api.statistic;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's join-channel event sampling (statistics): keeps each event it is given. */
public class JoinChannelEventSampling {
    public final List<String> events = new ArrayList<>();

    public void addEvent(String key, String value) {
        events.add(key + " " + value);
    }
}
