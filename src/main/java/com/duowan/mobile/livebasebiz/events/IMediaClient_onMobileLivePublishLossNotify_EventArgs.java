/*
 * Event payload pairing a uid with an isLoss flag, both final and fixed at construction.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IMediaClient_onMobileLivePublishLossNotify_EventArgs {
    public final long uid;
    public final boolean isLoss;

    public IMediaClient_onMobileLivePublishLossNotify_EventArgs(long uid, boolean isLoss) {
        this.uid = uid;
        this.isLoss = isLoss;
    }
}
