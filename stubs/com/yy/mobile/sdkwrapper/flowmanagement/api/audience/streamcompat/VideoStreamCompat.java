/** Stand-in for the SDK wrapper's VideoStreamCompat: how many video streams the room has, as a caller (a test) sets it. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat;

public class VideoStreamCompat {
    private static final VideoStreamCompat INSTANCE = new VideoStreamCompat();

    private int videoStreamListSize;

    public static VideoStreamCompat getInstance() {
        return INSTANCE;
    }

    public int getVideoStreamListSize() {
        return videoStreamListSize;
    }

    public void setVideoStreamListSize(int size) {
        videoStreamListSize = size;
    }
}
