package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onInviteLianMai_EventArgs {
}
