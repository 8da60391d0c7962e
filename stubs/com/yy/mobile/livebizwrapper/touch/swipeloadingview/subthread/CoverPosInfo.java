package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

/** Stand-in for the live-biz wrapper's CoverPosInfo: where the swipe cover is (position and from which side). */
public class CoverPosInfo {
    public final int position;
    public final int type;

    public CoverPosInfo(int position, int type) {
        this.position = position;
        this.type = type;
    }
}
