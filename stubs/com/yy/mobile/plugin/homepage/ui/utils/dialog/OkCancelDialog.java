package com.yy.mobile.plugin.homepage.ui.utils.dialog;

/** Stand-in for the host app's com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog: only what this plug-in calls. */
public class OkCancelDialog {
}
