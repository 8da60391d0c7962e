package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onMobileLiveStateChangeLianMai_EventArgs {
}
