/*
 * Immutable event for a stop live broadcast: a result code, cid and anchor uid, time length,
 * ballot and guest counts, and four strings for anchor, viewers, error and warning text.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onAnchorStopLiveBroad_EventArgs {
    public final int result;
    public final long cid;
    public final long anchorUid;
    public final long timeLength;
    public final long ballotCount;
    public final long guestCount;
    public final String messageAnchor;
    public final String messageViewers;
    public final String errorMsg;
    public final String warnText;

    /**
     * The four strings are assigned in order, so callers must pass anchor message, viewer message,
     * error, then warning.
     */
    public IMobileLiveClient_onAnchorStopLiveBroad_EventArgs(int result, long cid, long anchorUid, long timeLength, long ballotCount, long guestCount, String messageAnchor, String messageViewers, String errorMsg, String warnText) {
        this.result = result;
        this.cid = cid;
        this.anchorUid = anchorUid;
        this.timeLength = timeLength;
        this.ballotCount = ballotCount;
        this.guestCount = guestCount;
        this.messageAnchor = messageAnchor;
        this.messageViewers = messageViewers;
        this.errorMsg = errorMsg;
        this.warnText = warnText;
    }
}
