package com.yy.mobile.livebizwrapper.lianmai;

import com.duowan.mobile.livebasebiz.lianmai.LianMaiInfo;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's AnchorLianMaiInfo: the anchor side's lianmai state. */
public class AnchorLianMaiInfo {
    private static final long ACCEPT_TIME_OUT_MS = 5000;

    public boolean hasLianMaiAuth;
    public boolean mIsLianMaiApplyOpen;
    public boolean mIsLianMaiApplySysOpen;
    public int mCurrentApplyNum;
    public long mCurrentAcceptApplicant;
    public long mCurrentAcceptTime;
    public long mLianMaiInvitee;
    public LianMaiInfo mCurrentLianMaiInfo;
    public Map<String, LianMaiInfo> mLianMaiInfoMap = new HashMap<>();

    public boolean acceptTimeOut() {
        return mCurrentAcceptTime <= 0 || System.currentTimeMillis() - mCurrentAcceptTime > ACCEPT_TIME_OUT_MS;
    }

    public void clear() {
        hasLianMaiAuth = false;
        mIsLianMaiApplyOpen = false;
        mIsLianMaiApplySysOpen = false;
        mCurrentApplyNum = 0;
        mCurrentAcceptApplicant = 0;
        mCurrentAcceptTime = 0;
        mLianMaiInvitee = 0;
        mCurrentLianMaiInfo = null;
        mLianMaiInfoMap.clear();
    }
}
