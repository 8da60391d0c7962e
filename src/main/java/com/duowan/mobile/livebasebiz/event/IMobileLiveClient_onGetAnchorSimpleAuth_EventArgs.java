/*
 * Immutable holder of one int result, set once in the constructor and read directly.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs {
    public final int result;

    public IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs(int result) {
        this.result = result;
    }
}
