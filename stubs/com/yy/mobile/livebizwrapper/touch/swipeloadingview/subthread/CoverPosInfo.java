package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread.CoverPosInfo: only what this plug-in calls. */
public class CoverPosInfo {
}
