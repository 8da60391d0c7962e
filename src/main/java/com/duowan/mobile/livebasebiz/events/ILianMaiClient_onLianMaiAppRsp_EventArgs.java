package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onLianMaiAppRsp_EventArgs {
}
