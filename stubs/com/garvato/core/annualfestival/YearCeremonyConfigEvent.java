package com.garvato.core.annualfestival;

import java.util.Map;

/** Stand-in for the host app's com.garvato.core.annualfestival.YearCeremonyConfigEvent: a channel's year-ceremony config. */
public class YearCeremonyConfigEvent {
    public int result;
    public long topCid;
    public long subCid;
    public Map<String, String> templateElems;
    public Map<String, String> extendInfo;

    public YearCeremonyConfigEvent(int result, long topCid, long subCid, Map<String, String> templateElems,
                                   Map<String, String> extendInfo) {
        this.result = result;
        this.topCid = topCid;
        this.subCid = subCid;
        this.templateElems = templateElems;
        this.extendInfo = extendInfo;
    }
}
