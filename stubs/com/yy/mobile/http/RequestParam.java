package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.RequestParam: only what this plug-in calls. */
public class RequestParam {
}
