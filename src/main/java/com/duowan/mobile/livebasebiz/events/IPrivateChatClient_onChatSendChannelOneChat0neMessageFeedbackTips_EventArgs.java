package com.duowan.mobile.livebasebiz.events;


public class IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs {
}
