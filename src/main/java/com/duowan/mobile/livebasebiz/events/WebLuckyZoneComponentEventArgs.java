/*
 * Event payload carrying one final show flag, set at construction.
 */
package com.duowan.mobile.livebasebiz.events;

public final class WebLuckyZoneComponentEventArgs {
    public final boolean show;

    public WebLuckyZoneComponentEventArgs(boolean show) {
        this.show = show;
    }
}
