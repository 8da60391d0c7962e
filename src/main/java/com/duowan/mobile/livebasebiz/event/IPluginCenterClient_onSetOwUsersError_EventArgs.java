/*
 * Wraps the Exception passed in, which getE returns as is.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_onSetOwUsersError_EventArgs {
    private final Exception e;

    public IPluginCenterClient_onSetOwUsersError_EventArgs(Exception e) {
        this.e = e;
    }

    public Exception getE() {
        return e;
    }
}
