package com.yy.mobile.livebizwrapper.chatscreen.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.event.IPublicCha_onUpdatePublicScreenHeight_EventArgs: only what this plug-in calls. */
public class IPublicCha_onUpdatePublicScreenHeight_EventArgs {
}
