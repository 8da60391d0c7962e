/*
 * onScroll calls onLoadData once when the last item is visible and shouldLoadData agrees, then
 * waits for onLoadComplete before loading again.
 */
package com.yy.mobile.ui.widget;

import android.widget.AbsListView;

/** Stand-in for the host app's EndlessListScrollListener: asks its listener for more data when the list's end shows. */
public class EndlessListScrollListener implements AbsListView.OnScrollListener {
    private final StatusLayout mStatusLayout;
    private EndlessListener mListener;
    private boolean mLoading;

    public EndlessListScrollListener(StatusLayout statusLayout) {
        mStatusLayout = statusLayout;
    }

    public void setListener(EndlessListener listener) {
        mListener = listener;
    }

    public void onLoadComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!mLoading && mListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && mListener.shouldLoadData()) {
            mLoading = true;
            mListener.onLoadData();
        }
    }

    public interface EndlessListener {
        void onLoadData();

        boolean shouldLoadData();
    }
}
