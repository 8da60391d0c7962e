package com.yy.mobile.ui.utils;

/** Stand-in for the host app's com.yy.mobile.ui.utils.MiscUtils: only what this plug-in calls. */
public class MiscUtils {
}
