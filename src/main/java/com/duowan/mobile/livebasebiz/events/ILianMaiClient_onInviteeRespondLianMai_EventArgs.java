/*
 * Immutable event for an invitee's LianMai response: inviter, invitee, topcid, subcid, a type held
 * as a long, and an errcode string, all read through getters.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onInviteeRespondLianMai_EventArgs {
    private final long inviter;
    private final long invitee;
    private final long topcid;
    private final long subcid;
    private final long type;
    private final String errcode;

    /**
     * The first five arguments are all longs, so the compiler cannot catch a swap; only errcode
     * differs in type.
     */
    public ILianMaiClient_onInviteeRespondLianMai_EventArgs(long inviter, long invitee, long topcid, long subcid, long type, String errcode) {
        this.inviter = inviter;
        this.invitee = invitee;
        this.topcid = topcid;
        this.subcid = subcid;
        this.type = type;
        this.errcode = errcode;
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

    public long getType() {
        return type;
    }

    public String getErrcode() {
        return errcode;
    }
}
