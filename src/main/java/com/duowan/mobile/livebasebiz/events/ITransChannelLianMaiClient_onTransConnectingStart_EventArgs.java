package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onTransConnectingStart_EventArgs {
}
