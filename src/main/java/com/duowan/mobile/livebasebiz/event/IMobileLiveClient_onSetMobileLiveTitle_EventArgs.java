package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onSetMobileLiveTitle_EventArgs {
}
