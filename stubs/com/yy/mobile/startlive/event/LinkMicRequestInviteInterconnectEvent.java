/** Stand-in for the start-live module's LinkMicRequestInviteInterconnectEvent: the answer to an interconnect invite. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicRequestInviteInterconnectEvent extends BaseStartLiveEvent {
    public Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq originReq;
    public String extend;
}
