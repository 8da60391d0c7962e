package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs {
}
