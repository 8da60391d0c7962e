package com.duowan.mobile.livebasebiz.event;


public class IChatEmotionClient_onDeleteInputMsg_EventArgs {
}
