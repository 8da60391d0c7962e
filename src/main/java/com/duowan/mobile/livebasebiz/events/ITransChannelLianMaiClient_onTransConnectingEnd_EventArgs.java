package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onTransConnectingEnd_EventArgs {
}
