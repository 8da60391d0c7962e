package com.garvato.core.annualfestival;

/** Stand-in for the host app's com.garvato.core.annualfestival.YearCeremonyConfigEvent: only what this plug-in calls. */
public class YearCeremonyConfigEvent {
}
