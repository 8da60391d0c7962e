package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveLinkClient_onSendHeartResult_EventArgs {
}
