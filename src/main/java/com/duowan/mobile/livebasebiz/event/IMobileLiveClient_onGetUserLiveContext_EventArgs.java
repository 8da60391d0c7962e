package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onGetUserLiveContext_EventArgs {
}
