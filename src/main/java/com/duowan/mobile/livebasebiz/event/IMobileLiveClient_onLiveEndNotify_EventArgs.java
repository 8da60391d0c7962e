package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onLiveEndNotify_EventArgs {
}
