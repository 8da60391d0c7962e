/*
 * Event payload pairing a success flag with a LianMaiApplyRsInfo result; both fields are final and
 * set only by the constructor.
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.lianmai.LianMaiApplyRsInfo;

public final class ILianMaiClient_onLianMaiAppRsp_EventArgs {
    public final boolean isSuccess;
    public final LianMaiApplyRsInfo applyRsInfo;

    public ILianMaiClient_onLianMaiAppRsp_EventArgs(boolean isSuccess, LianMaiApplyRsInfo applyRsInfo) {
        this.isSuccess = isSuccess;
        this.applyRsInfo = applyRsInfo;
    }
}
