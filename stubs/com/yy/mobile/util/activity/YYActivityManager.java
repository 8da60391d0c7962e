package com.yy.mobile.util.activity;

/** Stand-in for the host app's com.yy.mobile.util.activity.YYActivityManager: only what this plug-in calls. */
public class YYActivityManager {
}
