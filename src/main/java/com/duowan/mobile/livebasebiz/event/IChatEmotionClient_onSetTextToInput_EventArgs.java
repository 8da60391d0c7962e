/*
 * Immutable event carrying one message string to set as the input text.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onSetTextToInput_EventArgs {
    public final String msg;

    public IChatEmotionClient_onSetTextToInput_EventArgs(String msg) {
        this.msg = msg;
    }
}
