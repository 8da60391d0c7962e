package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onLianMaiApplyList_EventArgs {
}
