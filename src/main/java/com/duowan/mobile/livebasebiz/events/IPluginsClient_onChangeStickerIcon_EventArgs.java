/*
 * Event payload holding a single final int changeType, set once at construction.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IPluginsClient_onChangeStickerIcon_EventArgs {
    public final int changeType;

    public IPluginsClient_onChangeStickerIcon_EventArgs(int changeType) {
        this.changeType = changeType;
    }
}
