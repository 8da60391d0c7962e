/*
 * Event payload carrying a single int changeType, final and set by the constructor.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IPluginsClient_onChangeCameraFront_EventArgs {
    public final int changeType;

    public IPluginsClient_onChangeCameraFront_EventArgs(int changeType) {
        this.changeType = changeType;
    }
}
