/*
 * Infers whether the soft keyboard is shown by watching a root view's layout passes and comparing
 * the screen height from ScreenUtil with the bottom of the window's visible frame. The constructor
 * registers the object as a global layout listener, so detection starts as soon as it is built. On
 * each layout, onGlobalLayout flips the shared isSoftKeyboardOpened flag only when the gap crosses
 * a fixed threshold. Listeners are then told about the change, and an opening also records the gap
 * as the keyboard height.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;

import java.util.LinkedList;
import java.util.List;

/**
 * Detects soft keyboard state.
 */
public class SoftKeyboardStateHelperBiz implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "SoftKeyboardStateHelperBiz";

    public SoftKeyboardStateHelperBiz(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * The initial flag lets a caller start in the opened state, so the first large layout gap does
     * not report an opening and a later small gap reports a close. With a null root nothing is
     * registered.
     */
    public SoftKeyboardStateHelperBiz(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        MLog.info(TAG, "init activityRootView:" + activityRootView);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still visible.
        try {
            // If this throws, the error is only logged and r keeps its empty bounds, so r.bottom
            // is 0 in the height check below.
            activityRootView.getWindowVisibleDisplayFrame(r);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        try {
            int rootViewHeight = ScreenUtil.getInstance().getHeightPixels();
            MLog.info(TAG, "onGlobalLayout rootViewHeight = " + rootViewHeight + ", rect = " + r);

            // Example: a 1920 px screen with a visible bottom of 1100 gives 820, which is above
            // the threshold, so the keyboard counts as opened with height 820.
            int heightDiff = rootViewHeight - r.bottom;
            MLog.info(TAG, "onGlobalLayout heightDiff = " + heightDiff);
            // Only state changes notify, so repeated layouts with the keyboard up send nothing
            // more. A gap of exactly 100 changes the state in neither direction.
            if (!isSoftKeyboardOpened && heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                isSoftKeyboardOpened = true;
                notifyOnSoftKeyboardOpened(heightDiff);
            } else if (isSoftKeyboardOpened && heightDiff < 100) {
                isSoftKeyboardOpened = false;
                notifyOnSoftKeyboardClosed();
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    /**
     * Overrides the tracked state without notifying anyone; the next layout pass compares against
     * this value.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    /**
     * Default value is zero (0)
     *
     * @return last saved keyboard height in px
     */
    public int getLastSoftKeyboardHeightInPx() {
        // Only an opening updates this, so after a close it still holds the last opened height.
        return lastSoftKeyboardHeightInPx;
    }

    public void addSoftKeyboardStateListener(BizSoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(BizSoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    private final View activityRootView;
    private int lastSoftKeyboardHeightInPx;
    private boolean isSoftKeyboardOpened;

    /**
     * Allows duplicates, and remove drops one matching entry. Null entries are skipped when
     * notifying.
     */
    private final List<BizSoftKeyboardStateListener> listeners = new LinkedList<>();

    public interface BizSoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        // Stored before the callbacks run, so a listener reading getLastSoftKeyboardHeightInPx
        // sees the new height.
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (BizSoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (BizSoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
