package com.yy.immersion;

/** Stand-in for the host's ImmersionBar fork: whether the status bar needs handling (a caller sets it). */
public class ImmersionBar {
    public static boolean sNeedHandleStatusBar;

    public static boolean needHandleStatusBar() {
        return sNeedHandleStatusBar;
    }
}
