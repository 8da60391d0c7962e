package com.scwang.smartrefresh.layout.listener;

/** Stand-in for the host app's com.scwang.smartrefresh.layout.listener.OnLoadmoreListener: only what this plug-in calls. */
public interface OnLoadmoreListener {
}
