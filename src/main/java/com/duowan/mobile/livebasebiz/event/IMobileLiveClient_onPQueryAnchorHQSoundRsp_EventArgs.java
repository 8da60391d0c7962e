/*
 * Immutable event carrying isHQSound as an int, not a boolean.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onPQueryAnchorHQSoundRsp_EventArgs {
    public final int isHQSound;

    public IMobileLiveClient_onPQueryAnchorHQSoundRsp_EventArgs(int isHQSound) {
        this.isHQSound = isHQSound;
    }
}
