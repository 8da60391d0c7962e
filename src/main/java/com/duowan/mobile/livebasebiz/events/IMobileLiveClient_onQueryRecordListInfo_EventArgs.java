/*
 * Event payload bundling an int result, an anchorId and an AnchorReplayInfo; all three are final
 * public fields, and the replay info is stored by reference as given.
 */
package com.duowan.mobile.livebasebiz.events;

import com.garvato.core.mobilelive.AnchorReplayInfo;

public final class IMobileLiveClient_onQueryRecordListInfo_EventArgs {
    public final int result;
    public final long anchorId;
    public final AnchorReplayInfo replayInfo;

    public IMobileLiveClient_onQueryRecordListInfo_EventArgs(int result, long anchorId, AnchorReplayInfo replayInfo) {
        this.result = result;
        this.anchorId = anchorId;
        this.replayInfo = replayInfo;
    }
}
