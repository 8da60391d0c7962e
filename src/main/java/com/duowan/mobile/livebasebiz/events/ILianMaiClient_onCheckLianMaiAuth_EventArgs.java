package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onCheckLianMaiAuth_EventArgs {
}
