/*
 * Immutable event carrying one flag, isOriginalLive, for a LianMai state change.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onMobileLiveStateChangeLianMai_EventArgs {
    public final boolean isOriginalLive;

    public IMobileLiveClient_onMobileLiveStateChangeLianMai_EventArgs(boolean isOriginalLive) {
        this.isOriginalLive = isOriginalLive;
    }
}
