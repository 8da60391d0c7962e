package com.yy.mobile.util;

/** Stand-in for the host app's com.yy.mobile.util.ScreenUtil: only what this plug-in calls. */
public class ScreenUtil {
}
