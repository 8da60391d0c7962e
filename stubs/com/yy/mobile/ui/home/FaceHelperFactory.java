package com.yy.mobile.ui.home;

/** Stand-in for the host app's com.yy.mobile.ui.home.FaceHelperFactory: only what this plug-in calls. */
public class FaceHelperFactory {
}
