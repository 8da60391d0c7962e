package com.garvato.core.channel;

/** Stand-in for the host app's com.garvato.core.channel.ChannelState: where the user is with the current channel. */
public enum ChannelState {
    No_Channel, Entering_Channel, In_Channel
}
