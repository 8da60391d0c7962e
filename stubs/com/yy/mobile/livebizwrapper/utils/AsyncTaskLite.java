package com.yy.mobile.livebizwrapper.utils;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.utils.AsyncTaskLite: only what this plug-in calls. */
public class AsyncTaskLite {
}
