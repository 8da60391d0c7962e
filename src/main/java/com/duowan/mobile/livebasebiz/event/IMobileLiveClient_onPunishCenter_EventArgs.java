package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onPunishCenter_EventArgs {
}
