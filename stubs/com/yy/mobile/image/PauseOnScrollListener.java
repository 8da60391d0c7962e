package com.yy.mobile.image;

/** Stand-in for the host app's com.yy.mobile.image.PauseOnScrollListener: only what this plug-in calls. */
public class PauseOnScrollListener {
}
