package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs {
}
