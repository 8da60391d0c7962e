package com.duowan.mobile.livebasebiz.events;


public class IMediaClient_onStartLive_EventArgs {
}
