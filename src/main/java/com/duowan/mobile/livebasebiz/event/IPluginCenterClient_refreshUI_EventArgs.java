package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_refreshUI_EventArgs {
}
