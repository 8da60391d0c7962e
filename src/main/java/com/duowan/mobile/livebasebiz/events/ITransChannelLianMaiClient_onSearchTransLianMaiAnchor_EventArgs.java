package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs {
}
