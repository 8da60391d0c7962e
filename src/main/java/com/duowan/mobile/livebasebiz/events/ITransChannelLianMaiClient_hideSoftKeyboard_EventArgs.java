package com.duowan.mobile.livebasebiz.events;


public class ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs {
}
