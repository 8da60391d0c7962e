package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager: only what this plug-in calls. */
public class AudienceVideoEnableManager {
}
