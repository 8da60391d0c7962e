package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_closePluginByAndroidId_EventArgs {
}
