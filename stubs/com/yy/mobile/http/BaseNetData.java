package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.BaseNetData: only what this plug-in calls. */
public class BaseNetData<T1> {
}
