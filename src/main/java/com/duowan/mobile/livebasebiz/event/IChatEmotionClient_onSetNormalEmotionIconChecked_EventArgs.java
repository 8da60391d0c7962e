package com.duowan.mobile.livebasebiz.event;


public class IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs {
}
