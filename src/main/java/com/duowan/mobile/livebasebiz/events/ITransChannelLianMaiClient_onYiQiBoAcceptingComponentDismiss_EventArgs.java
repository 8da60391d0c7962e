package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs {
}
