package com.duowan.mobile.basemedia.api.event;

import com.duowan.mobile.basemedia.api.micinfo.MicTopInfo;

import java.util.List;

/** Stand-in for the host app's event IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs: the mic queue changed. */
public class IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs {
    private final List<MicTopInfo> micTopInfos;

    public IChannelMicClient_onAudienceQueryTopMicInfo_EventArgs(List<MicTopInfo> micTopInfos) {
        this.micTopInfos = micTopInfos;
    }

    public List<MicTopInfo> getMicTopInfos() {
        return micTopInfos;
    }
}
