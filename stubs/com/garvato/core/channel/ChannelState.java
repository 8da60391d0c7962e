package com.garvato.core.channel;

/** Stand-in for the host app's com.garvato.core.channel.ChannelState: only what this plug-in calls. */
public class ChannelState {
}
