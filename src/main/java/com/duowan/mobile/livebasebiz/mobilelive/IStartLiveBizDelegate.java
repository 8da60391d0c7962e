/*
 * Callback pair for the start and stop of a live session; the start hook also receives topSid and
 * anchorUid.
 */
package com.duowan.mobile.livebasebiz.mobilelive;

import com.garvato.core.mobilelive.MobileLiveInfo;

/**
 * 开播、停播时通知业务方
 */
public interface IStartLiveBizDelegate {

    void onBizStartLive(long topSid, long anchorUid, MobileLiveInfo info);

    void onBizStopLive(MobileLiveInfo info);
}
