package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs {
}
