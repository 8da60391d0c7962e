package com.yy.mobile.livebasebiz;

/** Stand-in for the host app's ISlipChannelDiversity (an app-variant core the host may register). */
public interface ISlipChannelDiversity {
    void onSlipNoChannelAutoExit();
}
