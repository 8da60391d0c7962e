/*
 * Immutable event for a gold singer query response: an int result, the uid and an int state.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs {
    public final int result;
    public final long uid;
    public final int state;

    public IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs(int result, long uid, int state) {
        this.result = result;
        this.uid = uid;
        this.state = state;
    }
}
