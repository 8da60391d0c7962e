package com.yy.mobile.plugin.livebasebiz.event;


public class IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs {
}
