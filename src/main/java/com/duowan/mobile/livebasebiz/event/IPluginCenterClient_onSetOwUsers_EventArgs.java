package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_onSetOwUsers_EventArgs {
}
