package com.duowan.mobile.livebasebiz.events;


public class IMediaClient_onVideoQualityNotify_EventArgs {
}
