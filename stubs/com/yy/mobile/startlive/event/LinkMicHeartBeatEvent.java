/** Stand-in for the start-live module's LinkMicHeartBeatEvent: the answer to an interconnect heartbeat. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicHeartBeatEvent extends BaseStartLiveEvent {
    public Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq originReq;
}
