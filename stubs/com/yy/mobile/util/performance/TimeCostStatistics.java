/** Stand-in for the host app's time-cost tracer (com.yy.mobile.util.performance.TimeCostStatistics): logs task durations. */
package com.yy.mobile.util.performance;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class TimeCostStatistics {
    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized void startTask(String name) {
        STARTS.put(name, System.currentTimeMillis());
    }

    public static synchronized void stopTask(String name) {
        Long start = STARTS.remove(name);
        if (start != null) {
            MLog.info("TimeCostStatistics", "%s cost %d ms", name, System.currentTimeMillis() - start);
        }
    }
}
