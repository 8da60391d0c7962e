package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IChannelLinkClient_onCurrentChannelChatAuth_EventArgs: channel event: the chat authority of the current channel. */
public class IChannelLinkClient_onCurrentChannelChatAuth_EventArgs {
}
