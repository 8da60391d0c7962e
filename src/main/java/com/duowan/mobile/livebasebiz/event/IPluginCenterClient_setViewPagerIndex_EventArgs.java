package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_setViewPagerIndex_EventArgs {
}
