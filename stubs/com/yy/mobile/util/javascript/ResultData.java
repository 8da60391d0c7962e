package com.yy.mobile.util.javascript;

/** Stand-in for the host app's com.yy.mobile.util.javascript.ResultData: only what this plug-in calls. */
public class ResultData {
}
