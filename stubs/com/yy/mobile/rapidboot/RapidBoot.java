/** Stand-in for the host app's boot tracer (com.yy.mobile.rapidboot.RapidBoot): sTicker logs how long a named span took. */
package com.yy.mobile.rapidboot;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class RapidBoot {
    public static final Ticker sTicker = new Ticker();

    public static class Ticker {
        private final Map<String, Long> starts = new HashMap<>();

        public synchronized void start(String name) {
            starts.put(name, System.currentTimeMillis());
        }

        public synchronized void stop(String name) {
            Long start = starts.remove(name);
            if (start != null) {
                MLog.info("RapidBoot", "%s took %d ms", name, System.currentTimeMillis() - start);
            }
        }
    }
}
