/*
 * Immutable event carrying the result code of a predict query, along with the preview id and the
 * title.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onAnchorQueryPredict_EventArgs {
    public final int result;
    public final long previewId;
    public final String title;

    public IMobileLiveClient_onAnchorQueryPredict_EventArgs(int result, long previewId, String title) {
        this.result = result;
        this.previewId = previewId;
        this.title = title;
    }
}
