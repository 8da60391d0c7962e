package com.garvato.event.sponsor;

/** Stand-in for the host app's com.garvato.event.sponsor.AddSponsorNoticeEvent: only what this plug-in calls. */
public class AddSponsorNoticeEvent {
}
