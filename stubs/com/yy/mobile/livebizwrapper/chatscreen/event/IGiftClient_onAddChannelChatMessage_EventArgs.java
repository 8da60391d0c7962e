package com.yy.mobile.livebizwrapper.chatscreen.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.event.IGiftClient_onAddChannelChatMessage_EventArgs: only what this plug-in calls. */
public class IGiftClient_onAddChannelChatMessage_EventArgs {
}
