package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onTransChannelLianMaiGetInviteSwitch_EventArgs {
}
