package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_onCancelClick_EventArgs {
}
