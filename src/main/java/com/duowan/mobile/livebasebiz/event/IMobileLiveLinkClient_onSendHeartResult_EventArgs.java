/*
 * Immutable event for a send heart result: an int result code, the anchor and fans uids, and a
 * long count.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveLinkClient_onSendHeartResult_EventArgs {
    public final int result;
    public final long anchorUid;
    public final long fansUid;
    public final long count;

    public IMobileLiveLinkClient_onSendHeartResult_EventArgs(int result, long anchorUid, long fansUid, long count) {
        this.result = result;
        this.anchorUid = anchorUid;
        this.fansUid = fansUid;
        this.count = count;
    }
}
