/*
 * Event payload holding a visibility flag and a keyboard height in pixels or whatever unit the
 * sender uses.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onSoftKeyboardVisible_EventArgs {
    public final boolean visible;
    public final int keyboardHeight;

    /**
     * Delegates with a height of 0, so passing true yields visible=true and keyboardHeight=0.
     */
    public ITransChannelLianMaiClient_onSoftKeyboardVisible_EventArgs(boolean visible) {
        this(visible, 0);
    }

    public ITransChannelLianMaiClient_onSoftKeyboardVisible_EventArgs(boolean visible, int keyboardHeight) {
        this.visible = visible;
        this.keyboardHeight = keyboardHeight;
    }
}
