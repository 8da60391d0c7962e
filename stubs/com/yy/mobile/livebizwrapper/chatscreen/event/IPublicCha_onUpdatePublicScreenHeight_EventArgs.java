package com.yy.mobile.livebizwrapper.chatscreen.event;

/** Stand-in for the host app's IPublicCha_onUpdatePublicScreenHeight_EventArgs: event carrying the public screen height. */
public class IPublicCha_onUpdatePublicScreenHeight_EventArgs {
    public final int height;

    public IPublicCha_onUpdatePublicScreenHeight_EventArgs(int height) {
        this.height = height;
    }
}
