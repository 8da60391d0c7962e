package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.AudienceVideoQualityManager: only what this plug-in calls. */
public class AudienceVideoQualityManager {
}
