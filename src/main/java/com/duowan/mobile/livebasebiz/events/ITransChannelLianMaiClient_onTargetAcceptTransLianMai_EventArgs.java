package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs {
}
