/** Stand-in for the SDK wrapper's VideoStreamListSizeChangeEvent: the number of video streams changed. */
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamListSizeChangeEvent {
    public int videoStreamListSize;

    public VideoStreamListSizeChangeEvent(int videoStreamListSize) {
        this.videoStreamListSize = videoStreamListSize;
    }
}
