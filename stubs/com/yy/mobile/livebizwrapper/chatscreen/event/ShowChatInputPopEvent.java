package com.yy.mobile.livebizwrapper.chatscreen.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.event.ShowChatInputPopEvent: only what this plug-in calls. */
public class ShowChatInputPopEvent {
}
