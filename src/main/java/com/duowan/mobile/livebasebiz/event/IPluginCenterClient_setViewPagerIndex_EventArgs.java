/*
 * Immutable event carrying one int index, read through getIndex.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_setViewPagerIndex_EventArgs {
    private final int index;

    public IPluginCenterClient_setViewPagerIndex_EventArgs(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
