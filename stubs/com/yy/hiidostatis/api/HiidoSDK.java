/** Stand-in for the Hiido statistics SDK (com.yy.hiidostatis.api.HiidoSDK): keeps the reported events instead of sending them. */
package com.yy.hiidostatis.api;

import java.util.ArrayList;
import java.util.List;

public class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    private final List<Object[]> events = new ArrayList<>();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
        events.add(new Object[]{uid, eventId, label});
    }

    /** Each entry: {uid, eventId, label}. */
    public List<Object[]> getEvents() {
        return events;
    }
}
