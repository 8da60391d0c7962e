package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onTransChannelLianMaiStart_EventArgs {
}
