package com.yy.mobile.livebizwrapper.plugincenter.data;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.plugincenter.data.PluginCenterBannerInfo: only what this plug-in calls. */
public class PluginCenterBannerInfo {
}
