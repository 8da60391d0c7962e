package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.IAudienceVideoQualityChangeListener: only what this plug-in calls. */
public interface IAudienceVideoQualityChangeListener {
}
