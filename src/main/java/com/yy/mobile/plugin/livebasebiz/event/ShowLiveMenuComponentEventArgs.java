/*
 * Immutable event with one isShowTips flag; the no-argument constructor sets it to false.
 */
package com.yy.mobile.plugin.livebasebiz.event;

public final class ShowLiveMenuComponentEventArgs {
    public final boolean isShowTips;

    public ShowLiveMenuComponentEventArgs() {
        this(false);
    }

    public ShowLiveMenuComponentEventArgs(boolean isShowTips) {
        this.isShowTips = isShowTips;
    }
}
