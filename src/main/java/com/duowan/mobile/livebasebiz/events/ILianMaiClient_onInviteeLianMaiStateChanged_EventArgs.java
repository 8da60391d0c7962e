/*
 * Immutable event carrying an int type, a uid, and tcid and scid as longs.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs {
    public final int type;
    public final long uid;
    public final long tcid;
    public final long scid;

    public ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs(int type, long uid, long tcid, long scid) {
        this.type = type;
        this.uid = uid;
        this.tcid = tcid;
        this.scid = scid;
    }
}
