/** Stand-in for the SDK wrapper's FlowChannelInfo: the media channel (top sid, sub sid). */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class FlowChannelInfo {
    private final long topSid;
    private final long subSid;

    public FlowChannelInfo(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }
}
