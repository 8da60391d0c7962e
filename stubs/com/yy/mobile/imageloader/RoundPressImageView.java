package com.yy.mobile.imageloader;

/** Stand-in for the host app's com.yy.mobile.imageloader.RoundPressImageView: only what this plug-in calls. */
public class RoundPressImageView {
}
