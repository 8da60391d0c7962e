package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler: only what this plug-in calls. */
public class VideoPlayStatusEventHandler {
}
