package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's LiteChatSendMessageEvent: event posted when the lite chat sends a message. */
public class LiteChatSendMessageEvent {
    public final String from;

    public LiteChatSendMessageEvent(String from) {
        this.from = from;
    }
}
