package com.garvato.core.wspx;

/** Stand-in for the host app's free-data (carrier) util (com.garvato.core.wspx.FreeDataUtil): answers from a settable flag. */
public class FreeDataUtil {
    public static boolean suppressNetworkTips;

    public static boolean shouldSuppressNetworkTips() {
        return suppressNetworkTips;
    }
}
