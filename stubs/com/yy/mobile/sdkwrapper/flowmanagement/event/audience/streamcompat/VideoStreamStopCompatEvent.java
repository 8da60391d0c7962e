/** Stand-in for the SDK wrapper's VideoStreamStopCompatEvent (posted on FlowRxBus): a user's video stream stopped. */
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamStopCompatEvent {
    private final long uid;
    private final int micPos;

    public VideoStreamStopCompatEvent(long uid, int micPos) {
        this.uid = uid;
        this.micPos = micPos;
    }

    public long getUid() {
        return uid;
    }

    public int getMicPos() {
        return micPos;
    }
}
