package com.yy.mobile.livebizwrapper.chatscreen.event;

/** Stand-in for the host app's ShowChatInputPopEvent: event asking to show the chat input with a hint. */
public class ShowChatInputPopEvent {
    public final String hint;

    public ShowChatInputPopEvent(String hint) {
        this.hint = hint;
    }
}
