package com.yy.mobile.util.taskexecutor;

/** Stand-in for the host app's com.yy.mobile.util.taskexecutor.YYTaskExecutor: only what this plug-in calls. */
public class YYTaskExecutor {
}
