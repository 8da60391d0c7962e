package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener: only what this plug-in calls. */
public interface VideoPlayStatusListener {
}
