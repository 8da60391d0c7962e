/** Stand-in for the SDK wrapper's VideoPlayInfo: which stream (and whose) a play status is about. */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoPlayInfo {
    public long uid;
    public long streamId;

    public VideoPlayInfo(long uid, long streamId) {
        this.uid = uid;
        this.streamId = streamId;
    }
}
