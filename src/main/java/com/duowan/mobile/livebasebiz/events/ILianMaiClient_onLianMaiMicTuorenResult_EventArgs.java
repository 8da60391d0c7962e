/*
 * Event payload carrying a single final success flag, with no other state or behavior.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onLianMaiMicTuorenResult_EventArgs {
    public final boolean isSuccess;

    public ILianMaiClient_onLianMaiMicTuorenResult_EventArgs(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
