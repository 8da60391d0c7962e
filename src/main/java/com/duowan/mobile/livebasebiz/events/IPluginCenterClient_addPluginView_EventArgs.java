package com.duowan.mobile.livebasebiz.events;


public class IPluginCenterClient_addPluginView_EventArgs {
}
