package com.yy.mobile.livebizwrapper.slidefunction.bean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's RecommendData bean (Gson-parsed): type 0 recommends live channels, type 1 activities. */
public class RecommendData {
    public int type;
    public List<LiveSourceInfo> liveSourceInfoList = new ArrayList<>();
    public List<ActivitySourceInfo> activitySourceInfoList = new ArrayList<>();

    public boolean isDataValid() {
        if (type == 0) {
            return liveSourceInfoList != null && !liveSourceInfoList.isEmpty();
        }
        return type == 1 && activitySourceInfoList != null && !activitySourceInfoList.isEmpty();
    }
}
