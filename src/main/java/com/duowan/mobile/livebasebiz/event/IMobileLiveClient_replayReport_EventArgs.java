package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_replayReport_EventArgs {
}
