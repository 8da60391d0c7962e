package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_notifyApplyNumber_EventArgs {
}
