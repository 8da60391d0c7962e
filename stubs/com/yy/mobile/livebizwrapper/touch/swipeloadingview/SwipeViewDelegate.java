package com.yy.mobile.livebizwrapper.touch.swipeloadingview;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeViewDelegate: only what this plug-in calls. */
public interface SwipeViewDelegate {
}
