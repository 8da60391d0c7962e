package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onServerRespond_EventArgs {
}
