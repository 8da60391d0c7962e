package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs {
}
