package com.yy.mobile.livebizwrapper.chatscreen.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.event.IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs: only what this plug-in calls. */
public class IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs {
}
