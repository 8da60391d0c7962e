/*
 * Event payload holding an int type, inviter and invitee longs, and a topcid/subcid pair, all
 * private, final and read only through getters. linkMicToken is different: it is public, not final
 * and untouched by the constructor, so it stays null until assigned after construction.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onServerRespond_EventArgs {
    private final int type;
    private final long inviter;
    private final long invitee;
    private final long topcid;
    private final long subcid;
    public String linkMicToken;

    public ILianMaiClient_onServerRespond_EventArgs(int type, long inviter, long invitee, long topcid, long subcid) {
        this.type = type;
        this.inviter = inviter;
        this.invitee = invitee;
        this.topcid = topcid;
        this.subcid = subcid;
    }

    public int getType() {
        return type;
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
