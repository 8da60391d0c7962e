/*
 * Event payload naming a target by targetUid, targetTopCid and targetSubCid, all longs that are
 * private, final and read through getters. The refuse-push event in this package carries the same
 * three values plus a reason string.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs {
    private final long targetUid;
    private final long targetTopCid;
    private final long targetSubCid;

    public ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs(long targetUid, long targetTopCid, long targetSubCid) {
        this.targetUid = targetUid;
        this.targetTopCid = targetTopCid;
        this.targetSubCid = targetSubCid;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getTargetTopCid() {
        return targetTopCid;
    }

    public long getTargetSubCid() {
        return targetSubCid;
    }
}
