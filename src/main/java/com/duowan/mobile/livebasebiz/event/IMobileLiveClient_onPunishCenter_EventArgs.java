/*
 * Immutable event for a punish center message: an int result, the uid, the remaining time as a
 * long, content text and an extend info map kept by reference.
 */
package com.duowan.mobile.livebasebiz.event;

import java.util.Map;

public final class IMobileLiveClient_onPunishCenter_EventArgs {
    public final int result;
    public final long uid;
    public final long remainTime;
    public final String content;
    public final Map<String, String> extendInfo;

    public IMobileLiveClient_onPunishCenter_EventArgs(int result, long uid, long remainTime, String content, Map<String, String> extendInfo) {
        this.result = result;
        this.uid = uid;
        this.remainTime = remainTime;
        this.content = content;
        this.extendInfo = extendInfo;
    }
}
