package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetReplayNum_EventArgs: only what this plug-in calls. */
public class IMobileLiveLinkClient_onGetReplayNum_EventArgs {
}
