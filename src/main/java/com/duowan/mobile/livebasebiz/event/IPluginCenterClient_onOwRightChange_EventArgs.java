package com.duowan.mobile.livebasebiz.event;


public class IPluginCenterClient_onOwRightChange_EventArgs {
}
