package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onAnchorStopLiveResult_EventArgs {
}
