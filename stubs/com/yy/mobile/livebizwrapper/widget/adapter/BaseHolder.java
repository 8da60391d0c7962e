package com.yy.mobile.livebizwrapper.widget.adapter;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.widget.adapter.BaseHolder: only what this plug-in calls. */
public class BaseHolder {
}
