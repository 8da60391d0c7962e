package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_toTransChannelLianMaiMode_EventArgs {
}
