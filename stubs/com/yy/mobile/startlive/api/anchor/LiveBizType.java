package com.yy.mobile.startlive.api.anchor;

/** Stand-in for the host app's com.yy.mobile.startlive.api.anchor.LiveBizType: only what this plug-in calls. */
public class LiveBizType {
}
