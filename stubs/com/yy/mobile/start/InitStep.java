package com.yy.mobile.start;

/** Stand-in for the host app's com.yy.mobile.start.InitStep: only what this plug-in calls. */
public class InitStep {
}
