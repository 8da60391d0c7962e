package com.duowan.mobile.basemedia.api.micinfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's channel mic core (IChannelMicCore): answers with the mic queue a caller put in. */
public class IChannelMicCore {
    public final List<MicTopInfo> micQueue = new ArrayList<>();

    public List<MicTopInfo> getMicQueueListInfo() {
        return micQueue;
    }
}
