package com.yy.mobile.memoryrecycle.views;

/** Stand-in for the host app's com.yy.mobile.memoryrecycle.views.YYTextView: only what this plug-in calls. */
public class YYTextView {
}
