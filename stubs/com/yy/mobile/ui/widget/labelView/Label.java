package com.yy.mobile.ui.widget.labelView;

/** Stand-in for the host app's com.yy.mobile.ui.widget.labelView.Label: only what this plug-in calls. */
public class Label {
}
