/*
 * Event payload carrying one private final int errorCode, read through getErrorCode; no code
 * values are defined here.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs {
    private final int errorCode;

    public ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
