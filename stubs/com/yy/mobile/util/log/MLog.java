/** Stand-in for the host app's logger (com.yy.mobile.util.log.MLog): prints to System.out. */
package com.yy.mobile.util.log;

import java.util.IllegalFormatException;

public class MLog {
    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static boolean isLogLevelAboveVerbose() {
        return false;
    }

    public static void verbose(String tag, String format, Object... args) {
        print("V", tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        print("D", tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        print("I", tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        print("W", tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        print("E", tag, format, args);
    }

    public static void error(String tag, String msg, Throwable t) {
        print("E", tag, msg);
        if (t != null) {
            t.printStackTrace(System.out);
        }
    }

    public static void error(String tag, Throwable t) {
        error(tag, String.valueOf(t), t);
    }

    private static void print(String level, String tag, String format, Object... args) {
        String msg = format;
        if (format != null && args.length > 0) {
            try {
                msg = String.format(format, args);
            } catch (IllegalFormatException e) {
                msg = format;
            }
        }
        System.out.println(level + "/" + tag + ": " + msg);
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            ((Throwable) args[args.length - 1]).printStackTrace(System.out);
        }
    }
}
