/** Stand-in for the start-live module's LinkMicLiveInterconnectInfoUnicastEvent: the server's push of the current interconnect info. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

public class LinkMicLiveInterconnectInfoUnicastEvent {
    public Lpfm2ClientLiveinterconnect.LiveInterconnectInfoUnicast unicast;

    public LinkMicLiveInterconnectInfoUnicastEvent(Lpfm2ClientLiveinterconnect.LiveInterconnectInfoUnicast unicast) {
        this.unicast = unicast;
    }
}
