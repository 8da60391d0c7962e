/*
 * Immutable event for a cover check response, read through getters: an int result, a url and an
 * extend info map.
 */
package com.duowan.mobile.livebasebiz.event;

import java.util.Map;

public final class IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs {
    private final int result;
    private final String url;
    private final Map<String, String> extendInfo;

    public IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs(int result, String url, Map<String, String> extendInfo) {
        this.result = result;
        this.url = url;
        // The map is kept by reference, so later changes made by the sender show through
        // getExtendInfo.
        this.extendInfo = extendInfo;
    }

    public int getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
