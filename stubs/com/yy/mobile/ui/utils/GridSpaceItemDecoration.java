/*
 * Gives every item the same offsets, with spacing added below, whatever its grid position.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the host app's GridSpaceItemDecoration: fixed spacing around each grid item. */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mTop;
    private final int mLeft;
    private final int mRight;
    private final int mBottom;
    private final int mSpacing;

    public GridSpaceItemDecoration(int top, int left, int right, int bottom, int spacing) {
        mTop = top;
        mLeft = left;
        mRight = right;
        mBottom = bottom;
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mLeft, mTop, mRight, mBottom + mSpacing);
    }
}
