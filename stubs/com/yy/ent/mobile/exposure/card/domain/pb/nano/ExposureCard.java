package com.yy.ent.mobile.exposure.card.domain.pb.nano;

/** Stand-in for the host app's com.yy.ent.mobile.exposure.card.domain.pb.nano.ExposureCard: only what this plug-in calls. */
public class ExposureCard {
}
