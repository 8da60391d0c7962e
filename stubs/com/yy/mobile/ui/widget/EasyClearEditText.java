package com.yy.mobile.ui.widget;

/** Stand-in for the host app's com.yy.mobile.ui.widget.EasyClearEditText: only what this plug-in calls. */
public class EasyClearEditText {
}
