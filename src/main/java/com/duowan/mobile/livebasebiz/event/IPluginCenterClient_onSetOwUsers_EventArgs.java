/*
 * Immutable result record that pairs a statusCode and statusMsg with the uid, topCid and subCid it
 * concerns. The constructor sets all five fields once, in that order. The getters only return
 * them, so values read later always match those passed at construction.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_onSetOwUsers_EventArgs {
    private final int statusCode;
    private final String statusMsg;
    private final long uid;
    private final long topCid;
    private final long subCid;

    public IPluginCenterClient_onSetOwUsers_EventArgs(int statusCode, String statusMsg, long uid, long topCid, long subCid) {
        this.statusCode = statusCode;
        this.statusMsg = statusMsg;
        this.uid = uid;
        this.topCid = topCid;
        this.subCid = subCid;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public long getUid() {
        return uid;
    }

    public long getTopCid() {
        return topCid;
    }

    public long getSubCid() {
        return subCid;
    }
}
