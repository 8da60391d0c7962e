package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onDPunish_EventArgs {
}
