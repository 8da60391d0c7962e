package com.yy.mobile.plugin.homeapi.ui.home;

/** Stand-in for the host app's com.yy.mobile.plugin.homeapi.ui.home.FontUtils: only what this plug-in calls. */
public class FontUtils {
}
