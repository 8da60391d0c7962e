package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs {
}
