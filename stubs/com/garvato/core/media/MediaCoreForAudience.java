/** Stand-in for the host app's audience media core: the channel has video once the player finds a video stream (HasVideoStreamEvent), or as the host sets it. */
package com.garvato.core.media;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;

public class MediaCoreForAudience implements IMediaCoreForAudience {
    private volatile boolean channelHasVideo;

    public MediaCoreForAudience() {
        RxBus.getDefault().register(HasVideoStreamEvent.class).subscribe(e -> channelHasVideo = true);
    }

    public void setChannelHasVideo(boolean hasVideo) {
        channelHasVideo = hasVideo;
    }

    @Override
    public boolean channelHasVideo() {
        return channelHasVideo;
    }
}
