package com.yy.mobile.apkmode;

/** Stand-in for the host app's com.yy.mobile.apkmode.ApkModeManager: only what this plug-in calls. */
public class ApkModeManager {
}
