package com.duowan.mobile.livebasebiz.events;


public class IMobileLiveClient_onGetTape_EventArgs {
}
