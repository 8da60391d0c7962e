package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_notifyStartByPluginId_EventArgs {
}
