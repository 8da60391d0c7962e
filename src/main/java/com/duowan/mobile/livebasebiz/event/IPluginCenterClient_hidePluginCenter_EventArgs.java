package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_hidePluginCenter_EventArgs {
}
