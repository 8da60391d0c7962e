/*
 * Immutable event carrying one tag string, read through getTag.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_removePluginView_EventArgs {
    private final String tag;

    public IPluginCenterClient_removePluginView_EventArgs(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
