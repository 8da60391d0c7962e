package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ProgressInfo: only what this plug-in calls. */
public class ProgressInfo {
}
