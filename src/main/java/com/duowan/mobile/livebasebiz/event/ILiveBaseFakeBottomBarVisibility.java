/*
 * Immutable event carrying one boolean for the fake bottom bar's visibility.
 */
package com.duowan.mobile.livebasebiz.event;

public final class ILiveBaseFakeBottomBarVisibility {
    public final boolean visibility;

    public ILiveBaseFakeBottomBarVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
