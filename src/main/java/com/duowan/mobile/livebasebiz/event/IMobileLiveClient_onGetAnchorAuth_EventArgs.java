/*
 * Immutable event for an anchor auth response: a long result, cid, msg, lastTimesTamp and
 * programId as strings, and channelType and continueFlag as ints.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onGetAnchorAuth_EventArgs {
    public final long result;
    public final long cid;
    public final String msg;
    public final String lastTimesTamp;
    public final String programId;
    public final int channelType;
    public final int continueFlag;

    public IMobileLiveClient_onGetAnchorAuth_EventArgs(long result, long cid, String msg, String lastTimesTamp, String programId, int channelType, int continueFlag) {
        this.result = result;
        this.cid = cid;
        this.msg = msg;
        this.lastTimesTamp = lastTimesTamp;
        this.programId = programId;
        this.channelType = channelType;
        this.continueFlag = continueFlag;
    }
}
