package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager: only what this plug-in calls. */
public class AudienceMetadataManager {
}
