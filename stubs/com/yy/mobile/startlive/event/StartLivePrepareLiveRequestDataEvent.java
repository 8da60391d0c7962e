/** Stand-in for the start-live module's StartLivePrepareLiveRequestDataEvent: the answer to a prepare-live-data request. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel;

public class StartLivePrepareLiveRequestDataEvent extends BaseStartLiveEvent {
    public Lpfm2ClientChannel.ChannelInfo[] channelInfos;
}
