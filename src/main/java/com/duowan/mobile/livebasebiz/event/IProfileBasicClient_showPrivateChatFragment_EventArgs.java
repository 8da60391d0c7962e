package com.duowan.mobile.livebasebiz.event;


public class IProfileBasicClient_showPrivateChatFragment_EventArgs {
}
