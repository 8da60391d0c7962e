package com.garvato.core.sponsor.bean;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's com.garvato.core.sponsor.bean.SetSponsorInfoReq: the sponsor seat settings to save. */
public class SetSponsorInfoReq {
    public Uint32 fieldType;
    public Uint32 investorId;
    public Uint32 seatType;
    public Uint32 num;
    public Uint32 showNum;
    public Uint32 status;
    public Uint32 autoOpen;
    public Uint32 giftId;
    public Map<String, String> extendInfo = new HashMap<>();

    public String printLog() {
        return "SetSponsorInfoReq{fieldType=" + fieldType + ", investorId=" + investorId + ", seatType=" + seatType
                + ", num=" + num + ", showNum=" + showNum + ", status=" + status + ", autoOpen=" + autoOpen
                + ", giftId=" + giftId + ", extendInfo=" + extendInfo + "}";
    }
}
