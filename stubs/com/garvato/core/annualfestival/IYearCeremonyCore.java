package com.garvato.core.annualfestival;

/** Stand-in for the host app's com.garvato.core.annualfestival.IYearCeremonyCore: only what this plug-in calls. */
public interface IYearCeremonyCore {
}
