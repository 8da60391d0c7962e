package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus.AudienceVideoPlayStatusEvent: only what this plug-in calls. */
public class AudienceVideoPlayStatusEvent {
}
