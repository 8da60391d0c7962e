package com.garvato.core.channel;

/** Stand-in for the host app's com.garvato.core.channel.ChannelOneChat0neMessage: only what this plug-in calls. */
public class ChannelOneChat0neMessage {
}
