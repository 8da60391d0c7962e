package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onTransChannelLianMaiExit_EventArgs {
}
