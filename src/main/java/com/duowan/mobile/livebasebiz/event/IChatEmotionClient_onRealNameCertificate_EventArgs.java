package com.duowan.mobile.livebasebiz.event;


public class IChatEmotionClient_onRealNameCertificate_EventArgs {
}
