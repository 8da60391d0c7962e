package com.duowan.mobile.basemedia.api.exitdiallog;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.exitdiallog.ExitLiveDialog: only what this plug-in calls. */
public class ExitLiveDialog {
}
