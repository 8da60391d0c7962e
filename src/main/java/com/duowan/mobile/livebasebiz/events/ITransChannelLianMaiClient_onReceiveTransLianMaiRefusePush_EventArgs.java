package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs {
}
