/*
 * Event payload of three int metrics, videoLossRate, rtt and fps, kept private and final behind
 * getters. No units or ranges are checked; each value is stored exactly as passed.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IMediaClient_onVideoQualityNotify_EventArgs {
    private final int videoLossRate;
    private final int rtt;
    private final int fps;

    public IMediaClient_onVideoQualityNotify_EventArgs(int videoLossRate, int rtt, int fps) {
        this.videoLossRate = videoLossRate;
        this.rtt = rtt;
        this.fps = fps;
    }

    public int getVideoLossRate() {
        return videoLossRate;
    }

    public int getRtt() {
        return rtt;
    }

    public int getFps() {
        return fps;
    }
}
