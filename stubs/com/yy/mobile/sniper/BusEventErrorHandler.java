/** Stand-in for the host's handler of exceptions thrown by @BusEvent methods (com.yy.mobile.sniper.BusEventErrorHandler): logs them. */
package com.yy.mobile.sniper;

import com.yy.mobile.util.log.MLog;

public class BusEventErrorHandler {
    public static void handleThrow(Object target, String method, Object event, Throwable t) {
        MLog.error("BusEventErrorHandler", target + "." + method + "(" + event + ") threw", t);
    }
}
