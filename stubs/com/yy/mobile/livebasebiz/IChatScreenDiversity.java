package com.yy.mobile.livebasebiz;

/** Stand-in for the host app's com.yy.mobile.livebasebiz.IChatScreenDiversity: only what this plug-in calls. */
public class IChatScreenDiversity {
}
