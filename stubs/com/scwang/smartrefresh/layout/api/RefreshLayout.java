package com.scwang.smartrefresh.layout.api;

/** Stand-in for the host app's com.scwang.smartrefresh.layout.api.RefreshLayout: only what this plug-in calls. */
public class RefreshLayout {
}
