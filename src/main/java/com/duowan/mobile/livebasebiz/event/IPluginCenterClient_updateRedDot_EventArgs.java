package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_updateRedDot_EventArgs {
}
