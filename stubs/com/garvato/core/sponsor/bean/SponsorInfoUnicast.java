package com.garvato.core.sponsor.bean;

/** Stand-in for the host app's com.garvato.core.sponsor.bean.SponsorInfoUnicast: only what this plug-in calls. */
public class SponsorInfoUnicast {
}
