/*
 * Immutable event with one isPlay flag, set once in the constructor.
 */
package com.yy.mobile.plugin.livebasebiz.event;

public final class IMobileLiveClient_onReplayPlayOrPause_EventArgs {
    public final boolean isPlay;

    public IMobileLiveClient_onReplayPlayOrPause_EventArgs(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
