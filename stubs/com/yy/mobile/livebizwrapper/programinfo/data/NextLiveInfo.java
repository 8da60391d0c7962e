package com.yy.mobile.livebizwrapper.programinfo.data;

import java.util.Map;

/** Stand-in for the host app's NextLiveInfo bean: the next scheduled broadcast. */
public class NextLiveInfo {
    public String nextAnchorName;
    public String nextAnchorUid;
    public int leftTime;
    public int timeInterval;
    public Integer type;
    public Map<String, String> extendInfo;
}
