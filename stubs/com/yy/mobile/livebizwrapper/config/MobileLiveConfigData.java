package com.yy.mobile.livebizwrapper.config;

/** Stand-in for the host app's MobileLiveConfigData: the mobile-live config data that Publess.of(...) holds. */
public class MobileLiveConfigData {
    public boolean transChannelLianmaiState;
}
