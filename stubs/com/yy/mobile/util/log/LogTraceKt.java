/** Stand-in for the host app's log-trace helpers (com.yy.mobile.util.log.LogTraceKt). */
package com.yy.mobile.util.log;

public class LogTraceKt {
    public static String getSlideChannelTag(String tag) {
        return "SlideChannel-" + tag;
    }
}
