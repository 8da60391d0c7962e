/** Stand-in for the start-live module's LinkMicInviteLiveInterconnectUnicastEvent: the server's push of an interconnect invite. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicInviteLiveInterconnectUnicastEvent {
    public Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast unicast;

    public LinkMicInviteLiveInterconnectUnicastEvent(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast unicast) {
        this.unicast = unicast;
    }
}
