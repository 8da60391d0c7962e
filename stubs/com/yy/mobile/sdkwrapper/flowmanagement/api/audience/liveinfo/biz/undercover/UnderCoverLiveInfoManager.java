package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.biz.undercover;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.biz.undercover.UnderCoverLiveInfoManager: only what this plug-in calls. */
public class UnderCoverLiveInfoManager {
}
