/** Stand-in for the SDK wrapper's VideoPlayStatusListener: told when a stream's play status changes. */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

public interface VideoPlayStatusListener {
    void onPlayStatusChanged(VideoPlayInfo videoPlayInfo, VideoPlayStatus status);
}
