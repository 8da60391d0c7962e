/** Stand-in for the SDK wrapper's UnderCoverLiveInfoManager: whether the room plays an under-cover live, as a caller (a test) sets it. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.biz.undercover;

public class UnderCoverLiveInfoManager {
    private static boolean underCover;

    public static boolean isUnderCover() {
        return underCover;
    }

    public static void setUnderCover(boolean value) {
        underCover = value;
    }
}
