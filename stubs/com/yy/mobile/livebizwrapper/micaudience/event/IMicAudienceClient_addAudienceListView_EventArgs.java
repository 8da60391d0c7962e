package com.yy.mobile.livebizwrapper.micaudience.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_addAudienceListView_EventArgs: only what this plug-in calls. */
public class IMicAudienceClient_addAudienceListView_EventArgs {
}
