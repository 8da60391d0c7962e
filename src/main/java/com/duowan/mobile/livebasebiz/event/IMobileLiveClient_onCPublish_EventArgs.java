/*
 * Immutable event carrying content text, a show flag and a punish id string, passed to the
 * constructor in that order.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onCPublish_EventArgs {
    public final String content;
    public final boolean isShow;
    public final String punishId;

    public IMobileLiveClient_onCPublish_EventArgs(String content, boolean isShow, String punishId) {
        this.content = content;
        this.isShow = isShow;
        this.punishId = punishId;
    }
}
