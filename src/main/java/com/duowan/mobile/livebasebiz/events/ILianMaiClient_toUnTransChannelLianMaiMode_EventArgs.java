package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_toUnTransChannelLianMaiMode_EventArgs {
}
