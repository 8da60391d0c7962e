/*
 * Immutable event carrying one integer result code for starting a predict.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onAnchorStartPredict_EventArgs {
    public final int result;

    public IMobileLiveClient_onAnchorStartPredict_EventArgs(int result) {
        this.result = result;
    }
}
