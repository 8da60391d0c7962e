/*
 * Gives every grid item the same left and right inset and leaves top and bottom untouched.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.presenter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 插件网格的左右间距，使每行插件在屏幕上均分
 */
public class PluginCenterDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalPadding;

    public PluginCenterDecoration(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Insets add up between neighbours: with padding 10 the gap between two items is 20, while
        // each outer edge gets 10.
        outRect.left = mHorizontalPadding;
        outRect.right = mHorizontalPadding;
    }
}
