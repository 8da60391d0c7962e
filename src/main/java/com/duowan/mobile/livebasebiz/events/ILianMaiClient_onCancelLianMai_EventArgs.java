package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onCancelLianMai_EventArgs {
}
