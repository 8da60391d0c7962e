package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onAnchorQueryPredict_EventArgs {
}
