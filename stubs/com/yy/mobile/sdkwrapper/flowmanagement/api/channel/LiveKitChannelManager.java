/** Stand-in for the SDK wrapper's LiveKitChannelManager: the media channel joined, as a caller (a test) sets it; leave() clears it. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.channel;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowChannelInfo;

public class LiveKitChannelManager {
    private static final LiveKitChannelManager INSTANCE = new LiveKitChannelManager();

    private FlowChannelInfo channelInfo;

    public static LiveKitChannelManager getInstance() {
        return INSTANCE;
    }

    public FlowChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(FlowChannelInfo info) {
        channelInfo = info;
    }

    public void leave() {
        channelInfo = null;
    }
}
