package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_closePluginByPluginId_EventArgs {
}
