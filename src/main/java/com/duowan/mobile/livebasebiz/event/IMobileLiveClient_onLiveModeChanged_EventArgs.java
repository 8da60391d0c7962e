package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onLiveModeChanged_EventArgs {
}
