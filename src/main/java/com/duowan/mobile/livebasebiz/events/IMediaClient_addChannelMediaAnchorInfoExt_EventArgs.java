package com.duowan.mobile.livebasebiz.events;


public class IMediaClient_addChannelMediaAnchorInfoExt_EventArgs {
}
