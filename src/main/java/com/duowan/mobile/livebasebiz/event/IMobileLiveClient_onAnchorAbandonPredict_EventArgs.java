/*
 * Immutable event carrying one integer result code for abandoning a predict.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onAnchorAbandonPredict_EventArgs {
    public final int result;

    public IMobileLiveClient_onAnchorAbandonPredict_EventArgs(int result) {
        this.result = result;
    }
}
