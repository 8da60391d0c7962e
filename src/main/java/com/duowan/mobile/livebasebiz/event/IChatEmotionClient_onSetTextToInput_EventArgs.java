package com.duowan.mobile.livebasebiz.event;


public class IChatEmotionClient_onSetTextToInput_EventArgs {
}
