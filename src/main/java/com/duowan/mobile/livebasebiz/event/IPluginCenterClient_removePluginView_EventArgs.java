package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_removePluginView_EventArgs {
}
