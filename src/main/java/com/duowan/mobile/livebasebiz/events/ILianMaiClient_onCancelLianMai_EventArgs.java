/*
 * Immutable event for a cancelled LianMai, carrying inviter, invitee, topcid and subcid as longs
 * behind getters.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onCancelLianMai_EventArgs {
    private final long inviter;
    private final long invitee;
    private final long topcid;
    private final long subcid;

    /**
     * Arguments go in the order inviter, invitee, topcid, subcid; all are longs, so a swap
     * compiles silently.
     */
    public ILianMaiClient_onCancelLianMai_EventArgs(long inviter, long invitee, long topcid, long subcid) {
        this.inviter = inviter;
        this.invitee = invitee;
        this.topcid = topcid;
        this.subcid = subcid;
    }

    public long getInviter() {
        return inviter;
    }

    public long getInvitee() {
        return invitee;
    }

    public long getTopcid() {
        return topcid;
    }

    public long getSubcid() {
        return subcid;
    }
}
