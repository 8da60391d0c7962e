package com.yy.mobile.util;

/** Stand-in for the host app's com.yy.mobile.util.RxUtils: only what this plug-in calls. */
public class RxUtils {
}
