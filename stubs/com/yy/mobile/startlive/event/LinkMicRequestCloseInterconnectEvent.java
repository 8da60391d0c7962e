/** Stand-in for the start-live module's LinkMicRequestCloseInterconnectEvent: the answer to an interconnect close. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicRequestCloseInterconnectEvent extends BaseStartLiveEvent {
    public Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq originReq;
}
