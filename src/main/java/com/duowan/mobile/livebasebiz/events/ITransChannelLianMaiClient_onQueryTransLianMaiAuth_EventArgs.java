/*
 * Event payload carrying one int authResultCode behind a getter; the class gives no meaning to
 * particular code values.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs {
    private final int authResultCode;

    public ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs(int authResultCode) {
        this.authResultCode = authResultCode;
    }

    public int getAuthResultCode() {
        return authResultCode;
    }
}
