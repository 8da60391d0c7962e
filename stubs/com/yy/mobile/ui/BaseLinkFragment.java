package com.yy.mobile.ui;

/** Stand-in for the host app's com.yy.mobile.ui.BaseLinkFragment: only what this plug-in calls. */
public class BaseLinkFragment {
}
