package com.duowan.mobile.livebasebiz.events;


public class IMobileLiveClient_onQueryRecordListInfo_EventArgs {
}
