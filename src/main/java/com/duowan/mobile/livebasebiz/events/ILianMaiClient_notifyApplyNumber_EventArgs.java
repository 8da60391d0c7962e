/*
 * Immutable event carrying one int, the apply number.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_notifyApplyNumber_EventArgs {
    public final int applyNumber;

    public ILianMaiClient_notifyApplyNumber_EventArgs(int applyNumber) {
        this.applyNumber = applyNumber;
    }
}
