package com.yy.mobile.plugin.homepage.core;

/** Stand-in for the host app's com.yy.mobile.plugin.homepage.core.IHomePageDartsApi: only what this plug-in calls. */
public class IHomePageDartsApi {
}
