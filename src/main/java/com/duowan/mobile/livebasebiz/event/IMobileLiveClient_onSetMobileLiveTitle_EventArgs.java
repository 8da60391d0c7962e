/*
 * Immutable event carrying the result code of setting the live title, together with the title.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onSetMobileLiveTitle_EventArgs {
    public final int result;
    public final String title;

    public IMobileLiveClient_onSetMobileLiveTitle_EventArgs(int result, String title) {
        this.result = result;
        this.title = title;
    }
}
