package com.yy.mobile.livebizwrapper.chatscreen.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.event.IDanmuViewBasicClient_onMineMessage_EventArgs: only what this plug-in calls. */
public class IDanmuViewBasicClient_onMineMessage_EventArgs {
}
