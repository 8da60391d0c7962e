package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's com.yy.mobile.plugin.main.events.ILiveCoreClient_onChanelPreviewCount_EventArgs: only what this plug-in calls. */
public class ILiveCoreClient_onChanelPreviewCount_EventArgs {
}
