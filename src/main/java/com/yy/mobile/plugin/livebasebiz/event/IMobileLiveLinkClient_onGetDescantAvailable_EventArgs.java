/*
 * Immutable event holding a uid, two ids named tid and sid, and an available flag, all fixed at
 * construction.
 */
package com.yy.mobile.plugin.livebasebiz.event;

public final class IMobileLiveLinkClient_onGetDescantAvailable_EventArgs {
    public final long uid;
    public final long tid;
    public final long sid;
    public final boolean available;

    public IMobileLiveLinkClient_onGetDescantAvailable_EventArgs(long uid, long tid, long sid, boolean available) {
        this.uid = uid;
        this.tid = tid;
        this.sid = sid;
        this.available = available;
    }
}
