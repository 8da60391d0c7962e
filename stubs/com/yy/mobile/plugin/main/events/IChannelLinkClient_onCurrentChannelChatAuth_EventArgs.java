package com.yy.mobile.plugin.main.events;

import android.util.SparseArray;

/** Stand-in for the host app's IChannelLinkClient_onCurrentChannelChatAuth_EventArgs: channel event: the chat authority of the current channel. */
public class IChannelLinkClient_onCurrentChannelChatAuth_EventArgs {
    private final int reason;
    private final SparseArray<byte[]> props;

    public IChannelLinkClient_onCurrentChannelChatAuth_EventArgs(int reason, SparseArray<byte[]> props) {
        this.reason = reason;
        this.props = props;
    }

    /** Why the channel refused the private-chat line just sent. */
    public int getReason() {
        return reason;
    }

    public SparseArray<byte[]> getProps() {
        return props;
    }
}
