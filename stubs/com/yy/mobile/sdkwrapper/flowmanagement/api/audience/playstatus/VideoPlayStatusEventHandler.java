/** Stand-in for the SDK wrapper's VideoPlayStatusEventHandler: keeps the listeners; play status changes come from a caller (a test). */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus.AudienceVideoPlayStatusEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPlayStatusEventHandler {
    private static final VideoPlayStatusEventHandler INSTANCE = new VideoPlayStatusEventHandler();

    private final List<VideoPlayStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Long> playingStreams = new HashSet<>();

    public static VideoPlayStatusEventHandler getInstance() {
        return INSTANCE;
    }

    public void addVideoPlayStatusListenerToHead(VideoPlayStatusListener listener) {
        listeners.add(0, listener);
    }

    public void removeVideoPlayStatusListener(VideoPlayStatusListener listener) {
        listeners.remove(listener);
    }

    public boolean isAllVideoStop() {
        return playingStreams.isEmpty();
    }

    /** A stream's play status changed: tells the listeners and posts AudienceVideoPlayStatusEvent, as the player does. */
    public void onPlayStatusChanged(VideoPlayInfo info, VideoPlayStatus status) {
        if (status == VideoPlayStatus.PLAYING) {
            playingStreams.add(info.streamId);
        } else {
            playingStreams.remove(info.streamId);
        }
        for (VideoPlayStatusListener listener : listeners) {
            listener.onPlayStatusChanged(info, status);
        }
        RxBus.getDefault().post(new AudienceVideoPlayStatusEvent(info, status));
    }
}
