package com.duowan.mobile.basemedia.utils;

/** Stand-in for the host app's com.duowan.mobile.basemedia.utils.ScreenSizeUtils: only what this plug-in calls. */
public class ScreenSizeUtils {
}
