package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs {
}
