package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the live-biz wrapper's SwipeSurfaceView: the cover drawn while swiping; keeps where it was told to be. */
public class SwipeSurfaceView extends View {
    private CoverPosInfo mCoverPos;
    private boolean mCoverShown;

    public SwipeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollSlide(CoverPosInfo info) {
        mCoverPos = info;
        mCoverShown = true;
    }

    public void autoSlide(int speed, int direction) {
        mCoverShown = true;
    }

    public void resetCover() {
        mCoverPos = null;
    }

    public void hideCover() {
        mCoverShown = false;
    }

    public CoverPosInfo getCoverPos() {
        return mCoverPos;
    }

    public boolean isCoverShown() {
        return mCoverShown;
    }
}
