package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs {
}
