package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore;

/** Stand-in for the host app's OpenLiveAppIdHolder: the live SDK app id, as set by the host (a test). */
public class OpenLiveAppIdHolder {
    private static int liveAppId;

    public static int getLiveAppId() {
        return liveAppId;
    }

    public static void setLiveAppId(int appId) {
        liveAppId = appId;
    }
}
