package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveInviteView_EventArgs: only what this plug-in calls. */
public class IProgramInfoClient_onAddRealLoveInviteView_EventArgs {
}
