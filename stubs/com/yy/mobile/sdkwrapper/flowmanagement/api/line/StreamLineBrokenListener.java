package com.yy.mobile.sdkwrapper.flowmanagement.api.line;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.line.StreamLineBrokenListener: only what this plug-in calls. */
public interface StreamLineBrokenListener {
}
