/*
 * Immutable event carrying a show flag and a LianMaiAuthExInfo object, both read through getters;
 * the info object is kept by reference, not copied.
 */
package com.duowan.mobile.livebasebiz.events;

import com.duowan.mobile.livebasebiz.lianmai.LianMaiAuthExInfo;

public final class IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs {
    private final boolean isShow;
    private final LianMaiAuthExInfo lianMaiAuthExInfo;

    public IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs(boolean isShow, LianMaiAuthExInfo lianMaiAuthExInfo) {
        this.isShow = isShow;
        this.lianMaiAuthExInfo = lianMaiAuthExInfo;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public LianMaiAuthExInfo getLianMaiAuthExInfo() {
        return lianMaiAuthExInfo;
    }
}
