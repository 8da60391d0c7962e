package com.garvato.core.annualfestival;

/** Stand-in for the host app's com.garvato.core.annualfestival.IYearCeremonyCore: the year-ceremony core the plug-in implements. */
public interface IYearCeremonyCore {
    void sendYearCeremonyConfigReq();
}
