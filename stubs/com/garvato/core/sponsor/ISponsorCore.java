package com.garvato.core.sponsor;

/** Stand-in for the host app's com.garvato.core.sponsor.ISponsorCore: only what this plug-in calls. */
public interface ISponsorCore {
}
