/*
 * Immutable event carrying one message string to append to the input.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onAppendTextToInput_EventArgs {
    public final String msg;

    public IChatEmotionClient_onAppendTextToInput_EventArgs(String msg) {
        this.msg = msg;
    }
}
