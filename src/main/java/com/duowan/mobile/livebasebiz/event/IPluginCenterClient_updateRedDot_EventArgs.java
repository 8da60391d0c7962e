/*
 * Immutable event carrying a plugin id and whether its red dot shows.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_updateRedDot_EventArgs {
    public final long pluginId;
    public final boolean isShow;

    public IPluginCenterClient_updateRedDot_EventArgs(long pluginId, boolean isShow) {
        this.pluginId = pluginId;
        this.isShow = isShow;
    }
}
