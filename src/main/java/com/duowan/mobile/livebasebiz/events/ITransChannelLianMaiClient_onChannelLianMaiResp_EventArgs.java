package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs {
}
