package com.yy.mobile.ui.basicfunction;

/** Stand-in for the host app's com.yy.mobile.ui.basicfunction.ActionInfo: only what this plug-in calls. */
public class ActionInfo {
}
