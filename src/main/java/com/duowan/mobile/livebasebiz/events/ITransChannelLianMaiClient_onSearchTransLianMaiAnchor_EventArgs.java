/*
 * Event payload pairing an int searchResultCode with one TransLianMaiAnchorInfo, both private and
 * final behind getters. The class does not tie the two together, so it never requires anchorInfo
 * to be non-null for any result code.
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;

public final class ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs {
    private final int searchResultCode;
    private final ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo anchorInfo;

    public ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs(int searchResultCode, ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo anchorInfo) {
        this.searchResultCode = searchResultCode;
        this.anchorInfo = anchorInfo;
    }

    public int getSearchResultCode() {
        return searchResultCode;
    }

    public ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo getAnchorInfo() {
        return anchorInfo;
    }
}
