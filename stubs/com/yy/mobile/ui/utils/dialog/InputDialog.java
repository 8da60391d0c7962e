package com.yy.mobile.ui.utils.dialog;

/** Stand-in for the host app's com.yy.mobile.ui.utils.dialog.InputDialog: only what this plug-in calls. */
public class InputDialog {
}
