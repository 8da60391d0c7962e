package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_anchorMobileLiveVideoLinkBroken_EventArgs {
}
