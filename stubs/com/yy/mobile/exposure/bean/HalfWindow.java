package com.yy.mobile.exposure.bean;

/** Stand-in for the host app's com.yy.mobile.exposure.bean.HalfWindow: only what this plug-in calls. */
public class HalfWindow {
}
