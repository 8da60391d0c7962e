/*
 * Immutable event carrying punish content text and a punish duration held as a long.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onDPunish_EventArgs {
    public final String punishContent;
    public final long punishDuration;

    public IMobileLiveClient_onDPunish_EventArgs(String punishContent, long punishDuration) {
        this.punishContent = punishContent;
        this.punishDuration = punishDuration;
    }
}
