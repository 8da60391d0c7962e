package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs {
}
