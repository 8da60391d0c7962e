/*
 * Event payload carrying one final int changeType, stored exactly as passed.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IPluginsClient_onChangeOrientation_EventArgs {
    public final int changeType;

    public IPluginsClient_onChangeOrientation_EventArgs(int changeType) {
        this.changeType = changeType;
    }
}
