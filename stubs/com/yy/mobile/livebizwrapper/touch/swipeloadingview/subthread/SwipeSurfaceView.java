package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread.SwipeSurfaceView: only what this plug-in calls. */
public class SwipeSurfaceView {
}
