package com.yy.mobile.ui.home;

/** Stand-in for the host app's home FaceHelperFactory: a user's head-image url. */
public class FaceHelperFactory {
    public static String getFriendHeadUrl(String url, long index) {
        return url;
    }
}
