package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_pluginCenterViewShow_EventArgs {
}
