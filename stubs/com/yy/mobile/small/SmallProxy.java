package com.yy.mobile.small;

/** Stand-in for the host app's com.yy.mobile.small.SmallProxy: only what this plug-in calls. */
public class SmallProxy {
}
