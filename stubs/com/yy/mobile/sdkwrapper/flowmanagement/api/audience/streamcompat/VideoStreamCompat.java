package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat: only what this plug-in calls. */
public class VideoStreamCompat {
}
