package com.duowan.mobile.livebasebiz.events;


public class IChannelLinkClient_onAppendChannelMsg_EventArgs {
}
