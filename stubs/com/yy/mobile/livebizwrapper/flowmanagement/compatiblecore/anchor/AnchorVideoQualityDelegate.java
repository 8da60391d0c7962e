package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

/** Stand-in for the host app's AnchorVideoQualityDelegate: keeps the anchor's chosen live video quality level. */
public class AnchorVideoQualityDelegate {
    private int quality;

    public int getLiveVideoQuality() {
        return quality;
    }

    public void changeCurrentLiveVideoQuality(int level) {
        quality = level;
    }

    public void reset() {
        quality = 0;
    }
}
