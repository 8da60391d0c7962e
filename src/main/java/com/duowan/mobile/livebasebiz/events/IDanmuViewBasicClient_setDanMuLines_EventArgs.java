/*
 * Immutable event carrying a danmu line count, a margin Rect and a guest flag; the Rect is kept by
 * reference, so later edits to it show through.
 */
package com.duowan.mobile.livebasebiz.events;

import android.graphics.Rect;

public final class IDanmuViewBasicClient_setDanMuLines_EventArgs {
    public final int danMuLines;
    public final Rect margin;
    public final boolean isGuest;

    public IDanmuViewBasicClient_setDanMuLines_EventArgs(int danMuLines, Rect margin, boolean isGuest) {
        this.danMuLines = danMuLines;
        this.margin = margin;
        this.isGuest = isGuest;
    }
}
