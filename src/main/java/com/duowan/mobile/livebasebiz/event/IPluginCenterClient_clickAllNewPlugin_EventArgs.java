package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_clickAllNewPlugin_EventArgs {
}
