/*
 * Immutable event carrying four longs: a result code, cid, sid and ts.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onGetUserLiveContext_EventArgs {
    public final long result;
    public final long cid;
    public final long sid;
    public final long ts;

    public IMobileLiveClient_onGetUserLiveContext_EventArgs(long result, long cid, long sid, long ts) {
        this.result = result;
        this.cid = cid;
        this.sid = sid;
        this.ts = ts;
    }
}
