package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_onSetOwUsersError_EventArgs {
}
