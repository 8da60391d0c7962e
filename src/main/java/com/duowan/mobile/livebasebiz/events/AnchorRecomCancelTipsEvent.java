/*
 * Immutable event carrying one int code for cancelling tips.
 */
package com.duowan.mobile.livebasebiz.events;

public final class AnchorRecomCancelTipsEvent {
    public final int code;

    public AnchorRecomCancelTipsEvent(int code) {
        this.code = code;
    }
}
