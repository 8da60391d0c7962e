/*
 * Event payload holding a long result code and the applicant list; the constructor stores the list
 * reference as given, with no copy or null check.
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.lianmai.LianMaiApplyInfo;
import java.util.ArrayList;

public final class ILianMaiClient_onLianMaiApplyList_EventArgs {
    public final long result;
    public final ArrayList<LianMaiApplyInfo> applyList;

    public ILianMaiClient_onLianMaiApplyList_EventArgs(long result, ArrayList<LianMaiApplyInfo> applyList) {
        this.result = result;
        this.applyList = applyList;
    }
}
