/*
 * Immutable event carrying the new live mode as one integer.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onLiveModeChanged_EventArgs {
    public final int liveMode;

    public IMobileLiveClient_onLiveModeChanged_EventArgs(int liveMode) {
        this.liveMode = liveMode;
    }
}
