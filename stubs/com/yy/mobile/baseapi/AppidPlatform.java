package com.yy.mobile.baseapi;

/** Stand-in for the host app's com.yy.mobile.baseapi.AppidPlatform: the app id, set by the host. */
public class AppidPlatform {
    private static String appId;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
