package com.duowan.mobile.livebasebiz.events;


public class IMediaClient_onMobileLivePublishLossNotify_EventArgs {
}
