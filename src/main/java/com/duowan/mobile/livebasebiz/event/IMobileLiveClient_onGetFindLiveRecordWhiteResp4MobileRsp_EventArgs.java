package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onGetFindLiveRecordWhiteResp4MobileRsp_EventArgs {
}
