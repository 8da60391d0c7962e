package com.yy.mobile.sdkwrapper;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.YCloudBizBridge: only what this plug-in calls. */
public class YCloudBizBridge {
}
