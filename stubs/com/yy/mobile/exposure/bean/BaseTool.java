package com.yy.mobile.exposure.bean;

/** Stand-in for the host app's com.yy.mobile.exposure.bean.BaseTool: only what this plug-in calls. */
public class BaseTool {
}
