package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality: only what this plug-in calls. */
public class AudienceVideoQuality {
}
