package com.yy.mobile.livebizwrapper.chatinput.event;

import com.duowan.mobile.livebasebiz.privatechat.ChatFastSpeech;
import java.util.List;

/** Stand-in for the host app's IChatEmotionClient_onGetSpeechList_EventArgs: event carrying the hot-word speech list. */
public class IChatEmotionClient_onGetSpeechList_EventArgs {
    public final List<ChatFastSpeech> speechList;

    public IChatEmotionClient_onGetSpeechList_EventArgs(List<ChatFastSpeech> speechList) {
        this.speechList = speechList;
    }
}
