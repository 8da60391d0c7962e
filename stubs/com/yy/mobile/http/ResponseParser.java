package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ResponseParser: only what this plug-in calls. */
public interface ResponseParser<T1,T2> {
}
