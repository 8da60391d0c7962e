/*
 * Immutable event carrying one flag for whether the swipe to the next channel is animated.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginLiveBiz_AutoSwipeNextChannel_EventArgs {
    public final boolean needAnimation;

    public IPluginLiveBiz_AutoSwipeNextChannel_EventArgs(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }
}
