/*
 * Immutable event carrying only an extend info map, stored by reference.
 */
package com.duowan.mobile.livebasebiz.event;

import java.util.Map;

public final class IMobileLiveClient_onLiveEndNotify_EventArgs {
    public final Map<String, String> extendInfo;

    public IMobileLiveClient_onLiveEndNotify_EventArgs(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
