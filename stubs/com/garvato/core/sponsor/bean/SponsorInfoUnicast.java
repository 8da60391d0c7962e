package com.garvato.core.sponsor.bean;

import java.util.Map;

/** Stand-in for the host app's com.garvato.core.sponsor.bean.SponsorInfoUnicast: a new sponsor's notice. */
public class SponsorInfoUnicast {
    public int topCid;
    public int subCid;
    public String aLogo;
    public String aNick;
    public int uid;
    public String logo;
    public String nick;
    public int investorId;
    public String investorName;
    public String svgaUrl;
    public String pcSvgaUrl;
    public Map<String, String> extendInfo;
}
