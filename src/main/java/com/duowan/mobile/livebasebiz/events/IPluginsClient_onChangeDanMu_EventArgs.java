/*
 * Event payload with one final int changeType; this class attaches no meaning to its values.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IPluginsClient_onChangeDanMu_EventArgs {
    public final int changeType;

    public IPluginsClient_onChangeDanMu_EventArgs(int changeType) {
        this.changeType = changeType;
    }
}
