package com.yy.mobile.ui.widget.toast;

/** Stand-in for the host app's com.yy.mobile.ui.widget.toast.Toast: only what this plug-in calls. */
public class Toast {
}
