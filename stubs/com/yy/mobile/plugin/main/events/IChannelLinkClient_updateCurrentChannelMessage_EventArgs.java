package com.yy.mobile.plugin.main.events;

import com.garvato.core.basechannel.SessOnText;

/** Stand-in for the host app's IChannelLinkClient_updateCurrentChannelMessage_EventArgs: channel event: a text message of the current channel. */
public class IChannelLinkClient_updateCurrentChannelMessage_EventArgs {
    private final SessOnText etSessOnText;

    public IChannelLinkClient_updateCurrentChannelMessage_EventArgs(SessOnText etSessOnText) {
        this.etSessOnText = etSessOnText;
    }

    public SessOnText getEtSessOnText() {
        return etSessOnText;
    }
}
