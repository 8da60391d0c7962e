package com.yy.mobile.memoryrecycle.views;

/** Stand-in for the host app's com.yy.mobile.memoryrecycle.views.YYImageView: only what this plug-in calls. */
public class YYImageView {
}
