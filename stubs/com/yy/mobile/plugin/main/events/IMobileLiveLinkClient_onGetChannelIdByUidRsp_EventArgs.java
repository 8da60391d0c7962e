package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs: event carrying the channel id found for a uid. */
public class IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs {
    public final int result;
    public final long cid;
    public final long shortCid;

    public IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(int result, long cid, long shortCid) {
        this.result = result;
        this.cid = cid;
        this.shortCid = shortCid;
    }
}
