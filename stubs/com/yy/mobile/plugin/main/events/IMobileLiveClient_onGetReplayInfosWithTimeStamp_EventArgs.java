package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs: event carrying a replay's urls. */
public class IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs {
    public final int result;
    public final String videoUrl;
    public final String imageUrl;
    public final int isLiving;
    public final long timestamp;

    public IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs(int result, String videoUrl, String imageUrl, int isLiving, long timestamp) {
        this.result = result;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.isLiving = isLiving;
        this.timestamp = timestamp;
    }
}
