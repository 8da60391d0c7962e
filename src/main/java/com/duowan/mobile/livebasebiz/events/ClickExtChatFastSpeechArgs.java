/*
 * Immutable event carrying the Label that was clicked for fast speech.
 */
package com.duowan.mobile.livebasebiz.events;

import com.yy.mobile.ui.widget.labelView.Label;

public final class ClickExtChatFastSpeechArgs {
    public final Label label;

    public ClickExtChatFastSpeechArgs(Label label) {
        this.label = label;
    }
}
