/*
 * Immutable event for the stop live result: a result code plus time length, ballot count and guest
 * count as longs.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onAnchorStopLiveResult_EventArgs {
    public final int result;
    public final long timeLength;
    public final long ballotCount;
    public final long guestCount;

    public IMobileLiveClient_onAnchorStopLiveResult_EventArgs(int result, long timeLength, long ballotCount, long guestCount) {
        this.result = result;
        this.timeLength = timeLength;
        this.ballotCount = ballotCount;
        this.guestCount = guestCount;
    }
}
