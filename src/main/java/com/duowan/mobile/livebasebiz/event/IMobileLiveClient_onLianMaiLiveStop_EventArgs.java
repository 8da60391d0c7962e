package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onLianMaiLiveStop_EventArgs {
}
