/** Stand-in for the host app's time helper (com.yy.mobile.util.TimeUtils): fills "year mon day hour min sec" in a pattern. */
package com.yy.mobile.util;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {
    public static String getFormatTimeString(long time, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return pattern.replace("year", String.valueOf(c.get(Calendar.YEAR)))
                .replace("mon", two(c.get(Calendar.MONTH) + 1))
                .replace("day", two(c.get(Calendar.DAY_OF_MONTH)))
                .replace("hour", two(c.get(Calendar.HOUR_OF_DAY)))
                .replace("min", two(c.get(Calendar.MINUTE)))
                .replace("sec", two(c.get(Calendar.SECOND)));
    }

    private static String two(int v) {
        return String.format(Locale.US, "%02d", v);
    }
}
