package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onSetLianMaiApplySwitchFailure_EventArgs {
}
