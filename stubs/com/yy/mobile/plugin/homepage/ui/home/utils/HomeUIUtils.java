package com.yy.mobile.plugin.homepage.ui.home.utils;

/** Stand-in for the host app's com.yy.mobile.plugin.homepage.ui.home.utils.HomeUIUtils: only what this plug-in calls. */
public class HomeUIUtils {
}
