/*
 * Interface to media-layer state: reads and sets the live business type, reports video quality,
 * the current app id and live stats, starts and stops server-side recording by program id, and
 * starts or stops stream forwarding per sid/ssid pair or for all forwards at once.
 */
package com.duowan.mobile.livebasebiz.media;

import com.garvato.core.media.LiveStatInfo;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;

import tv.athena.live.api.stream.param.ForwardStreamParam;

/**
 * 媒体
 */
public interface IMediaCore {

    void setLiveType(LiveBizType type);

    LiveBizType getLiveType();

    LiveBizTypeHolder getLiveBizTypeHolder();

    int getLiveVideoQuality();

    void startVideoServerRecord(String programId);

    void stopVideoServerRecord();

    int getCurrentLiveAppId();

    void transSidForward(ForwardStreamParam forwardStreamParam);

    void stopTransSidForward(long sid, long ssid);

    void stopAllTransSidForward();

    LiveStatInfo getLiveStatInfo();
}
