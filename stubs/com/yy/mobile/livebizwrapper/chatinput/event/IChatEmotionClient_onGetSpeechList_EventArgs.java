package com.yy.mobile.livebizwrapper.chatinput.event;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatinput.event.IChatEmotionClient_onGetSpeechList_EventArgs: only what this plug-in calls. */
public class IChatEmotionClient_onGetSpeechList_EventArgs {
}
