package com.garvato.core.channel.slipchannel;

/** Stand-in for the host app's com.garvato.core.channel.slipchannel.ISlipChannelCore: only what this plug-in calls. */
public interface ISlipChannelCore {
}
