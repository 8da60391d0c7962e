package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onAnchorAbandonPredict_EventArgs {
}
