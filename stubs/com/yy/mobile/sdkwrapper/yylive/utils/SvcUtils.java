package com.yy.mobile.sdkwrapper.yylive.utils;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.yylive.utils.SvcUtils: only what this plug-in calls. */
public class SvcUtils {
}
