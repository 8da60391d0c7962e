package com.yy.mobile.plugin.livebasebiz.event;


public class IMobileLiveClient_onNotifyStopCurrentLive_EventArgs {
}
