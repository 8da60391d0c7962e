/** Stand-in for the SDK wrapper's AudienceVideoPlayStatusEvent: a stream's play status changed. */
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

public class AudienceVideoPlayStatusEvent {
    public VideoPlayInfo videoPlayInfo;
    public VideoPlayStatus playStatus;

    public AudienceVideoPlayStatusEvent(VideoPlayInfo videoPlayInfo, VideoPlayStatus playStatus) {
        this.videoPlayInfo = videoPlayInfo;
        this.playStatus = playStatus;
    }
}
