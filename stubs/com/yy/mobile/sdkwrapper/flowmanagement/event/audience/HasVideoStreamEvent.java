package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent: only what this plug-in calls. */
public class HasVideoStreamEvent {
}
