package com.yy.mobile.livebizwrapper.touch.swipeloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.EnumSet;

/**
 * Stand-in for the live-biz wrapper's SwipeContentView: keeps which swipe directions are enabled and tells its
 * delegate when it is flung to a direction (no touch tracking: a caller flings it); a smooth fling finishes on the
 * main looper's next turn.
 */
public class SwipeContentView extends FrameLayout {
    public enum Direction {
        TOP, BOTTOM, LEFT, RIGHT, CENTER
    }

    private final EnumSet<Direction> mEnabled = EnumSet.allOf(Direction.class);
    private SwipeViewDelegate mDelegate;

    public SwipeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeViewDelegate(SwipeViewDelegate delegate) {
        mDelegate = delegate;
    }

    public void enableDirection(Direction direction) {
        mEnabled.add(direction);
    }

    public void disableDirection(Direction direction) {
        mEnabled.remove(direction);
    }

    public boolean isEnable(Direction direction) {
        return mEnabled.contains(direction);
    }

    public void flingToDirection(Direction from, Direction to, int velocity, boolean smooth) {
        if (mDelegate == null || (to != Direction.CENTER && !isEnable(to))) {
            return;
        }
        SwipeViewDelegate delegate = mDelegate;
        delegate.onFling(from, to, velocity);
        Runnable finish = () -> {
            delegate.onScrollFinish(from, to);
            if (to != Direction.CENTER) {
                delegate.advancedChannel(from, to);
            }
        };
        if (smooth) {
            post(finish); // an animated scroll ends on a later turn of the main looper
        } else {
            finish.run();
        }
    }

    public void onDragCancel(int velocity) {
        if (mDelegate != null) {
            mDelegate.onScrollFinish(Direction.CENTER, Direction.CENTER);
        }
    }
}
