package com.yy.mobile.ui.basicfunction.data;

/** Stand-in for the host app's com.yy.mobile.ui.basicfunction.data.ActionCallBack: only what this plug-in calls. */
public class ActionCallBack {
}
