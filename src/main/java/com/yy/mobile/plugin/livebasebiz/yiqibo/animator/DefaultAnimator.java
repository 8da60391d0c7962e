/*
 * RecyclerView item animator that queues removals, moves and additions in three pending lists and
 * starts them together in runPendingAnimations. Removals start first, moves follow after one
 * remove duration when anything is removed, and additions wait for the delay from getAddDelay.
 * Subclasses may override the add and remove hooks and the delay methods; by default items fade
 * out and in. A change between two holders is not animated, and a change on one holder runs as a
 * move. finish() applies each kind's cleanup and dispatch, and dispatchAnimationsFinished follows
 * once nothing is pending or running.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo.animator;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项动画基类：子类给出添加/移除动画，移动动画为平移回原位，变更不做动画
 */
public abstract class DefaultAnimator<T extends DefaultAnimator<T>> extends SimpleItemAnimator {
    /**
     * A holder's pending list doubles as its kind. start() and finish() compare the list reference
     * with these fields to pick the dispatch and cleanup.
     */
    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingMoves = new ArrayList<>();
    /**
     * Holds holders whose animation has started but not ended; isRunning() checks it along with
     * the three pending lists.
     */
    private final List<RecyclerView.ViewHolder> mRunning = new ArrayList<>();

    public void addAnimationPrepare(RecyclerView.ViewHolder holder) {
        // animateAdd calls this before queuing the holder, so new items stay invisible until their
        // add animation runs.
        holder.itemView.setAlpha(0);
    }

    public ViewPropertyAnimatorCompat addAnimation(RecyclerView.ViewHolder holder) {
        return ViewCompat.animate(holder.itemView).alpha(1).setDuration(getAddDuration());
    }

    public void addAnimationCleanup(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1);
    }

    public ViewPropertyAnimatorCompat removeAnimation(RecyclerView.ViewHolder holder) {
        return ViewCompat.animate(holder.itemView).alpha(0).setDuration(getRemoveDuration());
    }

    public void removeAnimationCleanup(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1);
    }

    /**
     * Adds wait for removals, then for the longer of move and change. Example: with removals and
     * moves queued and the default 120 ms remove and 250 ms move, runPendingAnimations passes 120,
     * 250 and 0, giving 370 ms.
     */
    public long getAddDelay(long removeDuration, long moveDuration, long changeDuration) {
        return removeDuration + Math.max(moveDuration, changeDuration);
    }

    public long getRemoveDelay(long removeDuration, long moveDuration, long changeDuration) {
        return 0;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first settles any animation already on this holder, so the holder does not sit in
        // two lists.
        endAnimation(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        addAnimationPrepare(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        endAnimation(holder);
        View view = holder.itemView;
        // Subtracts any translation the view already has. Example: from y 0 to y 100 with
        // translationY 0 gives deltaY 100, so the view is set to translationY -100 and drawn at
        // its old place, then animated back to 0.
        int deltaX = toX - fromX - (int) view.getTranslationX();
        int deltaY = toY - fromY - (int) view.getTranslationY();
        // There is nothing to travel, so the move is reported finished at once, and false tells
        // RecyclerView that no animation was queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        mPendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // The same holder on both sides runs as a plain move. Different holders are both reported
        // finished at once with no animation, and a null new holder is skipped.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // These flags are read before the loops empty the lists, so the delays still reflect what
        // was queued.
        boolean removals = !mPendingRemovals.isEmpty();
        boolean moves = !mPendingMoves.isEmpty();
        long removeDelay = getRemoveDelay(getRemoveDuration(), getMoveDuration(), getChangeDuration());
        // Iterates over a copy because start() removes each holder from the list being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingRemovals)) {
            start(holder, removeAnimation(holder).setStartDelay(removeDelay), mPendingRemovals);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingMoves)) {
            start(holder, ViewCompat.animate(holder.itemView).translationX(0).translationY(0)
                    .setDuration(getMoveDuration()).setStartDelay(removals ? getRemoveDuration() : 0), mPendingMoves);
        }
        // Change duration is passed as 0 because changes are never animated here. Example: with
        // only additions queued, the add delay is 0.
        long addDelay = getAddDelay(removals ? getRemoveDuration() : 0, moves ? getMoveDuration() : 0, 0);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdditions)) {
            start(holder, addAnimation(holder).setStartDelay(addDelay), mPendingAdditions);
        }
    }

    private void start(final RecyclerView.ViewHolder holder, final ViewPropertyAnimatorCompat animation,
                       final List<RecyclerView.ViewHolder> pending) {
        pending.remove(holder);
        mRunning.add(holder);
        animation.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                if (pending == mPendingRemovals) {
                    dispatchRemoveStarting(holder);
                } else if (pending == mPendingAdditions) {
                    dispatchAddStarting(holder);
                } else {
                    dispatchMoveStarting(holder);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                // ViewCompat.animate reuses one animator object per view, so the listener is
                // cleared before the view is animated again.
                animation.setListener(null);
                mRunning.remove(holder);
                finish(holder, pending);
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        }).start();
    }

    /**
     * kind must be one of the three pending lists and is compared by identity. Anything other than
     * a removal or an addition is a move, whose cleanup resets translation to 0.
     */
    private void finish(RecyclerView.ViewHolder holder, List<RecyclerView.ViewHolder> kind) {
        if (kind == mPendingRemovals) {
            removeAnimationCleanup(holder);
            dispatchRemoveFinished(holder);
        } else if (kind == mPendingAdditions) {
            addAnimationCleanup(holder);
            dispatchAddFinished(holder);
        } else {
            holder.itemView.setTranslationX(0);
            holder.itemView.setTranslationY(0);
            dispatchMoveFinished(holder);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        ViewCompat.animate(item.itemView).cancel();
        for (List<RecyclerView.ViewHolder> pending : pendingLists()) {
            // remove returns true only if the holder was queued in that list, so finish runs only
            // for a holder that was really pending.
            if (pending.remove(item)) {
                finish(item, pending);
            }
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mRunning)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (List<RecyclerView.ViewHolder> pending : pendingLists()) {
            for (RecyclerView.ViewHolder holder : new ArrayList<>(pending)) {
                pending.remove(holder);
                finish(holder, pending);
            }
        }
        // Dispatched even when nothing was pending or running.
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty() || !mPendingMoves.isEmpty()
                || !mRunning.isEmpty();
    }

    private List<List<RecyclerView.ViewHolder>> pendingLists() {
        List<List<RecyclerView.ViewHolder>> lists = new ArrayList<>();
        lists.add(mPendingRemovals);
        lists.add(mPendingMoves);
        lists.add(mPendingAdditions);
        return lists;
    }
}
