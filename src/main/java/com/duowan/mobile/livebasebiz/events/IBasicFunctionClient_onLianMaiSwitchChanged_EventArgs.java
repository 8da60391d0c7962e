package com.duowan.mobile.livebasebiz.events;


public class IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs {
}
