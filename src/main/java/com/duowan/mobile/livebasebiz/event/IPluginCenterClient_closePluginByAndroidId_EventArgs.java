/*
 * Immutable event carrying one androidId string, exposed only through getAndroidId.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_closePluginByAndroidId_EventArgs {
    private final String androidId;

    public IPluginCenterClient_closePluginByAndroidId_EventArgs(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }
}
