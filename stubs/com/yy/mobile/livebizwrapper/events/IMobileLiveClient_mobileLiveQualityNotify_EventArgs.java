package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.IMobileLiveClient_mobileLiveQualityNotify_EventArgs: only what this plug-in calls. */
public class IMobileLiveClient_mobileLiveQualityNotify_EventArgs {
}
