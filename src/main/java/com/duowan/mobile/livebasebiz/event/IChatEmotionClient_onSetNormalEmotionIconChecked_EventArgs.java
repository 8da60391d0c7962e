/*
 * Immutable event carrying one flag for whether the normal emotion icon is checked.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs {
    public final boolean isChecked;

    public IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
