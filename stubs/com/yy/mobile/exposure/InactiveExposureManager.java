package com.yy.mobile.exposure;

/** Stand-in for the host app's com.yy.mobile.exposure.InactiveExposureManager: only what this plug-in calls. */
public class InactiveExposureManager {
}
