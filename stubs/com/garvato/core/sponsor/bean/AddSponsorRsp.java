package com.garvato.core.sponsor.bean;

import java.util.Map;

/** Stand-in for the host app's com.garvato.core.sponsor.bean.AddSponsorRsp: a sponsor reply's result and extend info. */
public class AddSponsorRsp {
    public int result;
    public Map<String, String> extendInfo;

    public AddSponsorRsp(int result, Map<String, String> extendInfo) {
        this.result = result;
        this.extendInfo = extendInfo;
    }
}
