/** Stand-in for the start-live module's StartLiveRequestBindChannelEvent: the answer to a bind-channel request. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;

public class StartLiveRequestBindChannelEvent extends BaseStartLiveEvent {
    public Lpfm2ClientChannel.ChannelInfo channelInfo;
}
