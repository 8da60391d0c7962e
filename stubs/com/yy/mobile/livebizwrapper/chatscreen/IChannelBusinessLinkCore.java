package com.yy.mobile.livebizwrapper.chatscreen;

import com.garvato.core.channel.ChannelMessage;

/** Stand-in for the host app's live-biz API IChannelBusinessLinkCore (the plug-in's ChannelBusinessCoreImp implements it). */
public interface IChannelBusinessLinkCore {
    void appendChannelMsg(ChannelMessage message);

    void setSelectChangeLineState(boolean selectChangeLine);
}
