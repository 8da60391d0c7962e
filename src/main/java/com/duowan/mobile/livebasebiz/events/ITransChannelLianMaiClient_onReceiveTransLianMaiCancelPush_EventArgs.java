package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs {
}
