package com.yy.mobile.livebizwrapper.mobilelive;

/** Stand-in for the host app's AnchorAuthResult: the result of an anchor's start-live authentication. */
public class AnchorAuthResult {
    public final int authResultCode;
    public final long cid;
    public final String msg;
    public final String programID;
    public final int channelType;

    public AnchorAuthResult(int authResultCode) {
        this(authResultCode, 0, "", "", 0);
    }

    public AnchorAuthResult(int authResultCode, long cid, String msg, String programID, int channelType) {
        this.authResultCode = authResultCode;
        this.cid = cid;
        this.msg = msg;
        this.programID = programID;
        this.channelType = channelType;
    }
}
