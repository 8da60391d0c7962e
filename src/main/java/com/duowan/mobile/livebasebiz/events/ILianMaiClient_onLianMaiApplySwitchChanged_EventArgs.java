/*
 * Event payload carrying one final isOpen flag, set once by the constructor.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs {
    public final boolean isOpen;

    public ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
