/*
 * Immutable event carrying two flags: whether to show the chat input, and whether to show
 * emotions.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onShowChatInputBroadcast_EventArgs {
    public final boolean isShow;
    public final boolean showEmotion;

    public IChatEmotionClient_onShowChatInputBroadcast_EventArgs(boolean isShow, boolean showEmotion) {
        this.isShow = isShow;
        this.showEmotion = showEmotion;
    }
}
