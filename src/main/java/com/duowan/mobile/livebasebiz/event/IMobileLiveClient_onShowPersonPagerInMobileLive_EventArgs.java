package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onShowPersonPagerInMobileLive_EventArgs {
}
