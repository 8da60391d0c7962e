/*
 * Immutable event carrying the uid whose private chat fragment is shown.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IProfileBasicClient_showPrivateChatFragment_EventArgs {
    public final long uid;

    public IProfileBasicClient_showPrivateChatFragment_EventArgs(long uid) {
        this.uid = uid;
    }
}
