package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onCPublish_EventArgs {
}
