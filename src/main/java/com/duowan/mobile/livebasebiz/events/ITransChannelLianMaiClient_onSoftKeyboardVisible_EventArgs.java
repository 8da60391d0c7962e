package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_onSoftKeyboardVisible_EventArgs {
}
