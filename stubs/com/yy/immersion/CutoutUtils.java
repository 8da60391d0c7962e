package com.yy.immersion;

/** Stand-in for the host's ImmersionBar fork CutoutUtils: whether the device has a notch to handle (a caller sets it). */
public class CutoutUtils {
    public static boolean sNeedHandleNotch;

    public static boolean needHandleNotch() {
        return sNeedHandleNotch;
    }
}
