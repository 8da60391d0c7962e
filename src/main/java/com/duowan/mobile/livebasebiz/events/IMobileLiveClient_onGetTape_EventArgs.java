/*
 * Event payload wrapping one TapeDataInfo reference, stored as passed with no copy or null check.
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.mobilelive.TapeDataInfo;

public final class IMobileLiveClient_onGetTape_EventArgs {
    public final TapeDataInfo tapeDataInfo;

    public IMobileLiveClient_onGetTape_EventArgs(TapeDataInfo tapeDataInfo) {
        this.tapeDataInfo = tapeDataInfo;
    }
}
