/*
 * Immutable event carrying one long plugin id, read through getPluginid.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_notifyStartByPluginId_EventArgs {
    private final long pluginid;

    public IPluginCenterClient_notifyStartByPluginId_EventArgs(long pluginid) {
        this.pluginid = pluginid;
    }

    public long getPluginid() {
        return pluginid;
    }
}
