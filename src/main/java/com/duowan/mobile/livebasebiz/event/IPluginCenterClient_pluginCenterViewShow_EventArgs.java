/*
 * Immutable event carrying one show flag, read through getIsShow rather than a public field.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_pluginCenterViewShow_EventArgs {
    private final boolean isShow;

    public IPluginCenterClient_pluginCenterViewShow_EventArgs(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsShow() {
        return isShow;
    }
}
