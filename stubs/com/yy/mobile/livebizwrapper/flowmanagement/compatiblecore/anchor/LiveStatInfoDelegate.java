package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

import com.garvato.core.media.LiveStatInfo;

/** Stand-in for the host app's LiveStatInfoDelegate: keeps the publisher's encode size and stats it is told. */
public class LiveStatInfoDelegate {
    private final LiveStatInfo liveStatInfo = new LiveStatInfo();
    private int encodeWidth;
    private int encodeHeight;

    public void setLiveVideoEncodeAdjust(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setLiveVideoEncodeStat(int bitRate, int frameRate) {
        liveStatInfo.videoBitRate = bitRate;
        liveStatInfo.videoFrameRate = frameRate;
    }

    public LiveStatInfo getLiveStatInfo() {
        return liveStatInfo;
    }
}
