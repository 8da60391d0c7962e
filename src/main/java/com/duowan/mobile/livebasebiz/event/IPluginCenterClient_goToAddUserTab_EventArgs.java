package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_goToAddUserTab_EventArgs {
}
