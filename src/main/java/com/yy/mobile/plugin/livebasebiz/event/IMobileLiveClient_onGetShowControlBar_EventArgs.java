/*
 * Immutable event carrying one isShow flag, fixed at construction.
 */
package com.yy.mobile.plugin.livebasebiz.event;

public final class IMobileLiveClient_onGetShowControlBar_EventArgs {
    public final boolean isShow;

    public IMobileLiveClient_onGetShowControlBar_EventArgs(boolean isShow) {
        this.isShow = isShow;
    }
}
