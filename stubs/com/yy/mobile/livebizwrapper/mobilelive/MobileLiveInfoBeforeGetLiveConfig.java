package com.yy.mobile.livebizwrapper.mobilelive;

/** Stand-in for the host app's MobileLiveInfoBeforeGetLiveConfig bean: the auth result kept until the live config arrives. */
public class MobileLiveInfoBeforeGetLiveConfig {
    public long result;
    public long cid;
    public String msg;
    public String lastTimesTamp;
    public String programID;
    public int channelType;
    public int continueFlag;
}
