package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_setCancelViewState_EventArgs {
}
