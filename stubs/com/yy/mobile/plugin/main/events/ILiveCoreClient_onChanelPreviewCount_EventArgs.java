package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's ILiveCoreClient_onChanelPreviewCount_EventArgs: live event: the channel preview count. */
public class ILiveCoreClient_onChanelPreviewCount_EventArgs {
}
