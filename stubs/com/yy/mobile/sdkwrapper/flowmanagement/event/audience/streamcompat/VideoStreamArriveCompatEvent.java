package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent: only what this plug-in calls. */
public class VideoStreamArriveCompatEvent {
}
