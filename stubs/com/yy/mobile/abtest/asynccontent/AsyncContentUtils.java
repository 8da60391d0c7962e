package com.yy.mobile.abtest.asynccontent;

/** Stand-in for the host app's com.yy.mobile.abtest.asynccontent.AsyncContentUtils: only what this plug-in calls. */
public class AsyncContentUtils {
}
