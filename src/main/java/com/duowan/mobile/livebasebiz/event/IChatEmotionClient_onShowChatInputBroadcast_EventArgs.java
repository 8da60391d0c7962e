package com.duowan.mobile.livebasebiz.event;


public class IChatEmotionClient_onShowChatInputBroadcast_EventArgs {
}
