package com.yy.mobile.ylink.bridge;

/** Stand-in for the host app's com.yy.mobile.ylink.bridge.CoreApiManager: only what this plug-in calls. */
public class CoreApiManager {
}
