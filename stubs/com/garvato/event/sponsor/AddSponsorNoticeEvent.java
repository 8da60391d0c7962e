package com.garvato.event.sponsor;

import com.garvato.core.sponsor.bean.SponsorInfoUnicast;

/** Stand-in for the host app's com.garvato.event.sponsor.AddSponsorNoticeEvent: posted when a sponsor notice arrives. */
public class AddSponsorNoticeEvent {
    public final SponsorInfoUnicast info;

    public AddSponsorNoticeEvent(SponsorInfoUnicast info) {
        this.info = info;
    }
}
