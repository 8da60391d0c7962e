package com.yy.mobile.perf;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host app's PerfSDK: times start/end pairs and keeps the finished ones ("id:name=ms") in RESULTS. */
public class PerfSDK {
    private static final PerfSDK INSTANCE = new PerfSDK();
    public static final List<String> RESULTS = new CopyOnWriteArrayList<>();
    private final Map<String, Long> started = new ConcurrentHashMap<>();

    public static PerfSDK instance() {
        return INSTANCE;
    }

    public void start(int id, String name) {
        started.put(id + ":" + name, System.currentTimeMillis());
    }

    public void end(int id, String name) {
        Long t = started.remove(id + ":" + name);
        if (t != null) {
            RESULTS.add(id + ":" + name + "=" + (System.currentTimeMillis() - t));
        }
    }
}
