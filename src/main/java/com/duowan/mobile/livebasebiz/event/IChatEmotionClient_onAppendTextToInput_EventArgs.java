package com.duowan.mobile.livebasebiz.event;


public class IChatEmotionClient_onAppendTextToInput_EventArgs {
}
