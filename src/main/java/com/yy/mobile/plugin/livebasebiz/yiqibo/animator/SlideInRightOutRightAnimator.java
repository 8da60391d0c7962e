/*
 * Animates RecyclerView items so added rows slide in from beyond the right edge while fading in,
 * and removed rows slide out to the right while fading out. addAnimationPrepare measures the
 * offset into mDeltaX, which removeAnimation reuses. The cleanup methods restore translation and
 * alpha so recycled views start at rest. Adds and removes start without delay.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo.animator;

import android.util.Log;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInRightOutRightAnimator extends DefaultAnimator<SlideInRightOutRightAnimator> {
    private RecyclerView mRecyclerView;
    /**
     * Distance from the item's decorated left edge to the list's right edge. It is updated only
     * when an add is prepared, so a removal uses the most recent add's value, or 0 before any add.
     */
    private float mDeltaX;

    public SlideInRightOutRightAnimator(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        setSupportsChangeAnimations(false);
    }

    @Override
    public void addAnimationPrepare(RecyclerView.ViewHolder holder) {
        retrieveItemPosition(holder);
        ViewCompat.setTranslationX(holder.itemView, mDeltaX);
    }

    @Override
    public ViewPropertyAnimatorCompat addAnimation(RecyclerView.ViewHolder holder) {
        return ViewCompat.animate(holder.itemView)
                .translationX(0)
                .alpha(1)
                .setDuration(getAddDuration());
    }

    @Override
    public void addAnimationCleanup(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1);
        ViewCompat.setTranslationX(holder.itemView, 0);
    }

    @Override
    public ViewPropertyAnimatorCompat removeAnimation(RecyclerView.ViewHolder holder) {
        // Clears leftover translation so the slide starts from the row's resting place.
        ViewCompat.setTranslationX(holder.itemView, 0);
        return ViewCompat.animate(holder.itemView)
                .alpha(0)
                .translationX(mDeltaX)
                .setDuration(getRemoveDuration());
    }

    @Override
    public void removeAnimationCleanup(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, 0);
        ViewCompat.setAlpha(holder.itemView, 1);
    }

    @Override
    public long getAddDelay(long removeDuration, long moveDuration, long changeDuration) {
        // Adds start at once rather than waiting for removals, moves or changes to finish.
        return 0;
    }

    @Override
    public long getRemoveDelay(long removeDuration, long moveDuration, long changeDuration) {
        return 0;
    }

    private void retrieveItemPosition(RecyclerView.ViewHolder holder) {
        // Example: a list 1080 px wide with an item at left 40 gives 1040, which shifts the item
        // so its left edge sits exactly at the right edge.
        mDeltaX = mRecyclerView.getWidth() - mRecyclerView.getLayoutManager().getDecoratedLeft(holder.itemView);
        Log.d("ItemAnimator", "retrieveItemPosition: " + mDeltaX);
    }
}
