package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onLianMaiLiveStart_EventArgs {
}
