/*
 * Immutable event carrying one long plugin id, exposed only through getPluginid.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_closePluginByPluginId_EventArgs {
    private final long pluginid;

    public IPluginCenterClient_closePluginByPluginId_EventArgs(long pluginid) {
        this.pluginid = pluginid;
    }

    public long getPluginid() {
        return pluginid;
    }
}
