/*
 * Event payload for an invite list response: an int result, listType, pageIndex and totalNum, plus
 * a Vector of TransLianMaiAnchorInfo entries, all private, final and read through getters.
 * totalNum and the Vector are set separately, and nothing here ties totalNum to list.size().
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import java.util.Vector;

public final class ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs {
    private final int result;
    private final int listType;
    private final int pageIndex;
    private final int totalNum;
    private final Vector<ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo> list;

    public ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs(int result, int listType, int pageIndex, int totalNum, Vector<ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo> list) {
        this.result = result;
        this.listType = listType;
        this.pageIndex = pageIndex;
        this.totalNum = totalNum;
        this.list = list;
    }

    public int getResult() {
        return result;
    }

    public int getListType() {
        return listType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Returns the Vector held by the event itself, not a copy, so changes made through it are seen
     * by every other holder of this event.
     */
    public Vector<ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo> getList() {
        return list;
    }
}
