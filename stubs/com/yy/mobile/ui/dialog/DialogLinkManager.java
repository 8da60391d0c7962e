package com.yy.mobile.ui.dialog;

/** Stand-in for the host app's com.yy.mobile.ui.dialog.DialogLinkManager: only what this plug-in calls. */
public class DialogLinkManager {
}
