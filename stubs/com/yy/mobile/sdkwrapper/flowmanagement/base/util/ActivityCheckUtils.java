package com.yy.mobile.sdkwrapper.flowmanagement.base.util;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils: only what this plug-in calls. */
public class ActivityCheckUtils {
}
