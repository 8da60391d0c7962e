package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onAnchorStopLiveBroad_EventArgs {
}
