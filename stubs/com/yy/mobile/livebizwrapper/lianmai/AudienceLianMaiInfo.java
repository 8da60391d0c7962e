package com.yy.mobile.livebizwrapper.lianmai;

/** Stand-in for the host app's AudienceLianMaiInfo: the audience side's lianmai state. */
public class AudienceLianMaiInfo {
    public boolean hasLianMaiAuth;
    public boolean mIsAllowMic;
    public boolean mLianMai;
    public long mLianMaiInviter;

    public void clear() {
        hasLianMaiAuth = false;
        mIsAllowMic = false;
        mLianMai = false;
        mLianMaiInviter = 0;
    }
}
