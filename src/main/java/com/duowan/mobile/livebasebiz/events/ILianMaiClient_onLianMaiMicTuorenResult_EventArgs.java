package com.duowan.mobile.livebasebiz.events;


public class ILianMaiClient_onLianMaiMicTuorenResult_EventArgs {
}
