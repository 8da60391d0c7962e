package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.screenshot;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audience.screenshot.AudienceScreenshotManager: only what this plug-in calls. */
public class AudienceScreenshotManager {
}
