/** Stand-in for the start-live module's LinkMicRequestReplyInterconnectEvent: the answer to a reply to an interconnect invite. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicRequestReplyInterconnectEvent extends BaseStartLiveEvent {
    public Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq originReq;
    public String extend;
    public String liveAuthToken;
}
