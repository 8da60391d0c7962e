package com.yy.mobile.util;

/** Stand-in for the host app's com.yy.mobile.util.ImeUtil: only what this plug-in calls. */
public class ImeUtil {
}
