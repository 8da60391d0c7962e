package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_getOwUserSuccess_EventArgs {
}
