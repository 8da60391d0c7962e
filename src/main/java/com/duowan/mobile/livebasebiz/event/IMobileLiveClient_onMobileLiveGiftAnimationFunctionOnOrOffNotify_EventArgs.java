/*
 * Immutable event carrying one flag telling whether the gift animation function is on.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onMobileLiveGiftAnimationFunctionOnOrOffNotify_EventArgs {
    public final boolean isOn;

    public IMobileLiveClient_onMobileLiveGiftAnimationFunctionOnOrOffNotify_EventArgs(boolean isOn) {
        this.isOn = isOn;
    }
}
