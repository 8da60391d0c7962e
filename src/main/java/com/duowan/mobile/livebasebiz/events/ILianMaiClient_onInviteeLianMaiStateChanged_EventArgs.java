package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs {
}
