/*
 * Immutable event for a screenshot query response: an int result, a pid and title as strings, and
 * an int screenshot value.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs {
    public final int result;
    public final String pid;
    public final String title;
    public final int screenshot;

    public IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs(int result, String pid, String title, int screenshot) {
        this.result = result;
        this.pid = pid;
        this.title = title;
        this.screenshot = screenshot;
    }
}
