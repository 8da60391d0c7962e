package com.yy.mobile.livebizwrapper.config;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.config.MobileLiveConfigData: only what this plug-in calls. */
public class MobileLiveConfigData {
}
