package com.duowan.mobile.livebasebiz.events;


public class IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs {
}
