package com.duowan.mobile.livebasebiz.event;


public class IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs {
}
