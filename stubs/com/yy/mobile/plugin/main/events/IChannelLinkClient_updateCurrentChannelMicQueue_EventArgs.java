package com.yy.mobile.plugin.main.events;

import java.util.List;

/** Stand-in for the host app's IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs: channel event: the mic queue changed. */
public class IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs {
    private final List<Long> micList;
    private final long oldTopUid;
    private final long newTopUid;
    private final boolean changeTop;

    public IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(List<Long> micList, long oldTopUid, long newTopUid, boolean changeTop) {
        this.micList = micList;
        this.oldTopUid = oldTopUid;
        this.newTopUid = newTopUid;
        this.changeTop = changeTop;
    }

    public List<Long> getMicList() {
        return micList;
    }

    public long getOldTopUid() {
        return oldTopUid;
    }

    public long getNewTopUid() {
        return newTopUid;
    }

    public boolean getChangeTop() {
        return changeTop;
    }
}
