package com.yy.mobile.apkmode;

/** Stand-in for the host app's ApkModeManager: whether the app runs as the mini apk; set by the host (default no). */
public class ApkModeManager {
    private static boolean miniMode;

    public static boolean isMiniMode() {
        return miniMode;
    }

    public static void setMiniMode(boolean mini) {
        miniMode = mini;
    }
}
