/*
 * Immutable record of uid, topCid, subCid and the owRights flag. All four values are fixed in the
 * constructor in that order, and the getters only return them, so an instance never changes after
 * creation.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_onOwRightChange_EventArgs {
    private final long uid;
    private final long topCid;
    private final long subCid;
    private final boolean owRights;

    public IPluginCenterClient_onOwRightChange_EventArgs(long uid, long topCid, long subCid, boolean owRights) {
        this.uid = uid;
        this.topCid = topCid;
        this.subCid = subCid;
        this.owRights = owRights;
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

    public boolean getOwRights() {
        return owRights;
    }
}
