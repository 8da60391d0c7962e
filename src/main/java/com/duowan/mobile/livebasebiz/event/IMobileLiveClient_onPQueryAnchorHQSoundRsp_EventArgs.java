package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onPQueryAnchorHQSoundRsp_EventArgs {
}
