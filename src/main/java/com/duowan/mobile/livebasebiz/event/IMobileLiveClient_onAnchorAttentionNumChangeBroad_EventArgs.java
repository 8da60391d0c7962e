/*
 * Immutable event carrying an anchor uid and that anchor's attention count, as a long and an int.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs {
    public final long anchorUid;
    public final int attentionCount;

    public IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs(long anchorUid, int attentionCount) {
        this.anchorUid = anchorUid;
        this.attentionCount = attentionCount;
    }
}
