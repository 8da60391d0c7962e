package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_onGetOwUserError_EventArgs {
}
