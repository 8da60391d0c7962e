package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent: only what this plug-in calls. */
public class LiteChatSendMessageEvent {
}
