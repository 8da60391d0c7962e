package com.garvato.core.channel.slipchannel;

/** Stand-in for the host app's com.garvato.core.channel.slipchannel.ISlipChannelCore: the slip-channel core the plug-in implements. */
public interface ISlipChannelCore {
    void requestConfigInfo();

    int getRecommd();

    SlipParam getSlipParam();

    int getFromId();

    void setSlipParam(int fromId, SlipParam slipParam);
}
