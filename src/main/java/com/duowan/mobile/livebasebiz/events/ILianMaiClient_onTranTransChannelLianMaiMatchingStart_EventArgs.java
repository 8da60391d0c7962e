package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onTranTransChannelLianMaiMatchingStart_EventArgs {
}
