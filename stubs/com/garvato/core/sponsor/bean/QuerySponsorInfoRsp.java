package com.garvato.core.sponsor.bean;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

/** Stand-in for the host app's com.garvato.core.sponsor.bean.QuerySponsorInfoRsp: the anchor's sponsor seat settings. */
public class QuerySponsorInfoRsp {
    public int result;
    public Map<String, String> extendInfo;
    public int topCid;
    public int subCid;
    public int aUid;
    public int fieldType;
    public int investorId;
    public String investorName;
    public int seatType;
    public int num;
    public int showNum;
    public int status;
    public int autoOpen;
    public int giftId;
    public String giftUrl;
    public String giftName;
    public List<Map<Uint32, String>> investorTitle;

    public QuerySponsorInfoRsp(int result, Map<String, String> extendInfo) {
        this.result = result;
        this.extendInfo = extendInfo;
    }

    public String printLog() {
        return "QuerySponsorInfoRsp{result=" + result + ", fieldType=" + fieldType + ", investorId=" + investorId
                + ", investorName=" + investorName + ", seatType=" + seatType + ", num=" + num + ", showNum=" + showNum
                + ", status=" + status + ", autoOpen=" + autoOpen + ", giftId=" + giftId + ", giftName=" + giftName
                + ", investorTitle=" + investorTitle + ", extendInfo=" + extendInfo + "}";
    }
}
