package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.MobileLiveInfo: the current mobile live's state. */
public class MobileLiveInfo {
    public enum State { Live, LiveEnd, Failed }

    public enum StreamType { MobileLive, PCLive, Unknown }

    public long anchorUid;
    public long authCid;
    public long cid;
    public boolean isAnchor;
    public State state;
    public StreamType streamType;
    public String title;
    public String location;
    public String programId;
    public long start;
    public long liveStartTime;
    public long timeLength;
    public long heartCount;
    public long guestCount;
    public String horizontalStreamMeta;
    public String verticalStreamMeta;
    public boolean recordFlag;
    public int recorddelay;
    public int recordseconds;

    public void reset() {
        anchorUid = authCid = cid = 0;
        isAnchor = false;
        state = null;
        streamType = null;
        title = location = programId = horizontalStreamMeta = verticalStreamMeta = null;
        start = liveStartTime = timeLength = heartCount = guestCount = 0;
        recordFlag = false;
        recorddelay = recordseconds = 0;
    }
}
