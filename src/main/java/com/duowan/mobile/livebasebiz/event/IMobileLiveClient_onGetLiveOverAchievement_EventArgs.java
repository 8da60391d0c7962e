package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onGetLiveOverAchievement_EventArgs {
}
