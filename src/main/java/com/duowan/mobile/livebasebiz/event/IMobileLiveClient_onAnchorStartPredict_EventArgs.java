package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onAnchorStartPredict_EventArgs {
}
