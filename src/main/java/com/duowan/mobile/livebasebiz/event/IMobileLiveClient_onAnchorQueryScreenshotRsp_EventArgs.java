package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs {
}
