package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs: only what this plug-in calls. */
public class IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs {
}
