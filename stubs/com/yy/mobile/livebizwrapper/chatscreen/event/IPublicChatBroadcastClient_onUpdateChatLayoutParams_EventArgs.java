package com.yy.mobile.livebizwrapper.chatscreen.event;

import android.widget.RelativeLayout;

/** Stand-in for the host app's IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs: event carrying the chat layout params. */
public class IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs {
    public final RelativeLayout.LayoutParams params;

    public IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs(RelativeLayout.LayoutParams params) {
        this.params = params;
    }
}
