package com.yy.mobile.livebasebiz;

/** Stand-in for the host app's ISlipChannelDiversity core: the app's own exit can't run here, so it counts the calls. */
public class SlipChannelDiversity implements ISlipChannelDiversity {
    public int autoExits;

    @Override
    public void onSlipNoChannelAutoExit() {
        autoExits++;
    }
}
