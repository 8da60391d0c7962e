package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs: only what this plug-in calls. */
public class IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs {
}
