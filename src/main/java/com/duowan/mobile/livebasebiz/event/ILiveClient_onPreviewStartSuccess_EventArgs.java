package com.duowan.mobile.livebasebiz.event;


public class ILiveClient_onPreviewStartSuccess_EventArgs {
}
