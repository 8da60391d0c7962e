/** Stand-in for the start-live module's StreamPublisherManager: records what the publisher is told; its state is set by a caller (a test). */
package com.yy.mobile.startlive.api.manager;

import com.yy.mobile.startlive.api.anchor.DefaultPublisherEventHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.param.ForwardStreamParam;
import tv.athena.live.api.stream.param.PublishStreamParam;
import tv.athena.live.streamanagerchor.Publisher;
import tv.athena.live.streamanagerchor.bean.LiveConfig;

public class StreamPublisherManager {
    private static final StreamPublisherManager INSTANCE = new StreamPublisherManager();

    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private final List<DefaultPublisherEventHandler> handlers = new CopyOnWriteArrayList<>();
    private Publisher.VideoState videoState = Publisher.VideoState.Idle;
    private LiveConfig currentLiveConfig;
    private int currentQuality;

    public static StreamPublisherManager getInstance() {
        return INSTANCE;
    }

    public void addPublisherEventHandler(DefaultPublisherEventHandler handler) {
        handlers.add(handler);
    }

    public void startVideoPublish(PublishStreamParam param) {
        calls.add(new Object[]{"startVideoPublish", param});
    }

    public void setExtraMetaData(Map<Short, Integer> metaData) {
        calls.add(new Object[]{"setExtraMetaData", metaData});
    }

    public void startForwardChannels(ForwardStreamParam param) {
        calls.add(new Object[]{"startForwardChannels", param});
    }

    public void stopForwardChannels(List<ChannelNum> channels) {
        calls.add(new Object[]{"stopForwardChannels", channels});
    }

    public void stopAllForwardChannels() {
        calls.add(new Object[]{"stopAllForwardChannels"});
    }

    public void startVideoServerRecord(long uid, String programId) {
        calls.add(new Object[]{"startVideoServerRecord", uid, programId});
    }

    public void stopVideoServerRecord() {
        calls.add(new Object[]{"stopVideoServerRecord"});
    }

    public Publisher.VideoState getVideoState() {
        return videoState;
    }

    public LiveConfig getCurrentLiveConfig() {
        return currentLiveConfig;
    }

    public int getCurrentQuality() {
        return currentQuality;
    }

    /** Each entry: {method name, arguments...}. */
    public List<Object[]> getCalls() {
        return calls;
    }

    /** The handlers the publisher's callbacks go to. */
    public List<DefaultPublisherEventHandler> getPublisherEventHandlers() {
        return handlers;
    }

    public void setVideoState(Publisher.VideoState state) {
        videoState = state;
    }

    public void setCurrentLiveConfig(LiveConfig config) {
        currentLiveConfig = config;
    }

    public void setCurrentQuality(int quality) {
        currentQuality = quality;
    }
}
