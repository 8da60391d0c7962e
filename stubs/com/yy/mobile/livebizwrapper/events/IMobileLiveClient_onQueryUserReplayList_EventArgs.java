package com.yy.mobile.livebizwrapper.events;

import com.garvato.core.mobilelive.AnchorReplayInfo;

import java.util.Map;

/** Stand-in for the host app's IMobileLiveClient_onQueryUserReplayList_EventArgs: event carrying a page of the user's replay list. */
public class IMobileLiveClient_onQueryUserReplayList_EventArgs {
    public final int result;
    public final AnchorReplayInfo info;
    public final Map<String, String> extendInfo;
    public final boolean isLastPage;
    public final boolean isLoadMore;

    public IMobileLiveClient_onQueryUserReplayList_EventArgs(int result, AnchorReplayInfo info, Map<String, String> extendInfo,
                                                            boolean isLastPage, boolean isLoadMore) {
        this.result = result;
        this.info = info;
        this.extendInfo = extendInfo;
        this.isLastPage = isLastPage;
        this.isLoadMore = isLoadMore;
    }
}
