/*
 * Event payload carrying targetUid, targetTopCid, targetSubCid and a refuseReason string, all
 * private, final and exposed through getters. It matches the cancel-push payload field for field
 * apart from refuseReason, which is stored as passed and may be null.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs {
    private final long targetUid;
    private final long targetTopCid;
    private final long targetSubCid;
    private final String refuseReason;

    public ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs(long targetUid, long targetTopCid, long targetSubCid, String refuseReason) {
        this.targetUid = targetUid;
        this.targetTopCid = targetTopCid;
        this.targetSubCid = targetSubCid;
        this.refuseReason = refuseReason;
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

    public String getRefuseReason() {
        return refuseReason;
    }
}
