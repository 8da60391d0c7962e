package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs: only what this plug-in calls. */
public class IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs {
}
