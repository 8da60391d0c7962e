package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs {
}
