package com.yy.mobile.startlive.api.anchor;

/** Stand-in for the host app's com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder: only what this plug-in calls. */
public class LiveBizTypeHolder {
}
