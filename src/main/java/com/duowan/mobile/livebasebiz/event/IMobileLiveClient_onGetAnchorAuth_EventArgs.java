package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onGetAnchorAuth_EventArgs {
}
