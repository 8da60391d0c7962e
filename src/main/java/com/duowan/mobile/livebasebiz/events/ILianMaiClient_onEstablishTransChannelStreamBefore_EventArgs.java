package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onEstablishTransChannelStreamBefore_EventArgs {
}
