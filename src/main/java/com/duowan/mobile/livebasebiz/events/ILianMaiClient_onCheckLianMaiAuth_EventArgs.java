/*
 * Immutable event carrying four longs: a result code, a uid, and tcid and scid.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onCheckLianMaiAuth_EventArgs {
    public final long result;
    public final long uid;
    public final long tcid;
    public final long scid;

    public ILianMaiClient_onCheckLianMaiAuth_EventArgs(long result, long uid, long tcid, long scid) {
        this.result = result;
        this.uid = uid;
        this.tcid = tcid;
        this.scid = scid;
    }
}
