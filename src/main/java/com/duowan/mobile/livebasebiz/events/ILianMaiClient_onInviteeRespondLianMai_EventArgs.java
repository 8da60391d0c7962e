package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onInviteeRespondLianMai_EventArgs {
}
