package com.yy.mobile.livebizwrapper.touch.swipeloadingview;

import android.view.View;

/** Stand-in for the live-biz wrapper's SwipeViewDelegate: told how a SwipeContentView is dragged and flung. */
public interface SwipeViewDelegate {
    View getDragView(SwipeContentView.Direction direction);

    void onFling(SwipeContentView.Direction from, SwipeContentView.Direction to, int velocity);

    void onScroll(SwipeContentView.Direction from, SwipeContentView.Direction to, int dx, int dy, float scrollPercent,
                  boolean enableTop);

    void onScrollFinish(SwipeContentView.Direction from, SwipeContentView.Direction to);

    void advancedChannel(SwipeContentView.Direction from, SwipeContentView.Direction to);
}
