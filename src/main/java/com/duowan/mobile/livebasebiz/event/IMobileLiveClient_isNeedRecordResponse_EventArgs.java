package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_isNeedRecordResponse_EventArgs {
}
