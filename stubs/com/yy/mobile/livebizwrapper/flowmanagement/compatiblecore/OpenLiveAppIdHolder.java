package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.OpenLiveAppIdHolder: only what this plug-in calls. */
public class OpenLiveAppIdHolder {
}
