/** Stand-in for the start-live module's LinkMicLiveInterconnectUpdateUnicastEvent: the server's push of interconnect updates. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicLiveInterconnectUpdateUnicastEvent {
    public Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast unicast;

    public LinkMicLiveInterconnectUpdateUnicastEvent(Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast unicast) {
        this.unicast = unicast;
    }
}
