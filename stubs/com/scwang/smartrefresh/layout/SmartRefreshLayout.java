package com.scwang.smartrefresh.layout;

/** Stand-in for the host app's com.scwang.smartrefresh.layout.SmartRefreshLayout: only what this plug-in calls. */
public class SmartRefreshLayout {
}
