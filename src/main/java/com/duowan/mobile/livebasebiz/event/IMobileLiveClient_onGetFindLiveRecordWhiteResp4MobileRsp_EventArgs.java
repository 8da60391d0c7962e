/*
 * Immutable event carrying a long result, a long flag and an extend info map; the map reference is
 * stored as given.
 */
package com.duowan.mobile.livebasebiz.event;

import java.util.Map;

public final class IMobileLiveClient_onGetFindLiveRecordWhiteResp4MobileRsp_EventArgs {
    public final long result;
    public final long flag;
    public final Map<String, String> extendInfo;

    public IMobileLiveClient_onGetFindLiveRecordWhiteResp4MobileRsp_EventArgs(long result, long flag, Map<String, String> extendInfo) {
        this.result = result;
        this.flag = flag;
        this.extendInfo = extendInfo;
    }
}
