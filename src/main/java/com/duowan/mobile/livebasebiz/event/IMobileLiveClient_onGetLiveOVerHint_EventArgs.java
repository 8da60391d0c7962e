package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onGetLiveOVerHint_EventArgs {
}
