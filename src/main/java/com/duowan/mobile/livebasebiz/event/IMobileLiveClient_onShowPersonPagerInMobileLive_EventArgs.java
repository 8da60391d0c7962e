/*
 * Immutable event carrying the uid whose person page is shown and an int from value.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onShowPersonPagerInMobileLive_EventArgs {
    public final long uid;
    public final int from;

    public IMobileLiveClient_onShowPersonPagerInMobileLive_EventArgs(long uid, int from) {
        this.uid = uid;
        this.from = from;
    }
}
