package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.ChannelMsgRecvFilter: only what this plug-in calls. */
public class ChannelMsgRecvFilter {
}
