/*
 * Plain mutable data holder with public uid, nick, logoUrl and noble fields.
 */
package com.duowan.mobile.livebasebiz.lianmai;

/**
 * 连麦申请人
 */
public class LianMaiApplyInfo {
    public long uid;
    public String nick;
    public String logoUrl;
    public String noble;
}
