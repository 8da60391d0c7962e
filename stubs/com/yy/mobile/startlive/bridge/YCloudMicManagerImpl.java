package com.yy.mobile.startlive.bridge;

/** Stand-in for the host app's com.yy.mobile.startlive.bridge.YCloudMicManagerImpl: only what this plug-in calls. */
public class YCloudMicManagerImpl {
}
