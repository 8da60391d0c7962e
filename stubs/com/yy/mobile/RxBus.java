package com.yy.mobile;

/** Stand-in for the host app's com.yy.mobile.RxBus: only what this plug-in calls. */
public class RxBus {
}
