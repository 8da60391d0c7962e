package com.yy.mobile.livebizwrapper.chatscreen.filter;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.filter.ChannelChatFilter: only what this plug-in calls. */
public class ChannelChatFilter {
}
