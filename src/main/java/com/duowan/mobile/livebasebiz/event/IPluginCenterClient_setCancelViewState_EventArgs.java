/*
 * Immutable event carrying one int state, read through getState.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_setCancelViewState_EventArgs {
    private final int state;

    public IPluginCenterClient_setCancelViewState_EventArgs(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
