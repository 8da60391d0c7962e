package com.yy.mobile.plugin.homepage.ui.utils.dialog;

/** Stand-in for the host app's com.yy.mobile.plugin.homepage.ui.utils.dialog.DialogManager: only what this plug-in calls. */
public class DialogManager {
}
