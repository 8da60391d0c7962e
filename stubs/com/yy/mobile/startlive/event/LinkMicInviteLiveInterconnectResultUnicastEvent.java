/** Stand-in for the start-live module's LinkMicInviteLiveInterconnectResultUnicastEvent: the server's push of the invitee's answer. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicInviteLiveInterconnectResultUnicastEvent {
    public Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast unicast;

    public LinkMicInviteLiveInterconnectResultUnicastEvent(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast unicast) {
        this.unicast = unicast;
    }
}
