package com.nhaarman.listviewanimations.itemmanipulation.swipeundo;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissTouchListener;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoCallback;
import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Touch listener impl for the {@link SwipeUndoAdapter} that enables users to swipe items in a ListView.
 */
public class SwipeUndoTouchListener extends SwipeDismissTouchListener {

    private final Collection<Integer> mUndoPositions;
    private final Map<Integer, View> mUndoViews;
    private final List<Integer> mDismissedPositions;
    private final Collection<View> mDismissedViews;
    private final UndoCallback mCallback;

    public SwipeUndoTouchListener(final ListViewWrapper listViewWrapper, final UndoCallback callback) {
        super(listViewWrapper, callback);
        mUndoPositions = new LinkedList<>();
        mUndoViews = new HashMap<>();
        mDismissedPositions = new LinkedList<>();
        mDismissedViews = new LinkedList<>();
        mCallback = callback;
    }

    @Override
    protected boolean willLeaveDataSetOnFling(final View v, final int position) {
        return mUndoPositions.contains(position);
    }

    @Override
    protected void afterViewFling(final View v, final int position) {
        // This is a toggle. On the first call the position becomes pending and the undo view is
        // shown. On a second call for the same position, the original view is restored and passed
        // to performDismiss(v, position).
        if (mUndoPositions.contains(position)) {
            mUndoPositions.remove(position);
            mUndoViews.remove(position);

            performDismiss(v, position);
            hideUndoView(v);
        } else {
            mUndoPositions.add(position);
            mUndoViews.put(position, v);

            mCallback.onUndoShown(v, position);
            showUndoView(v);
            // Besides the super behaviour, this override collapses the row by setting its height
            // to 0.
            restoreViewPresentation(v);
        }
    }

    @Override
    protected void afterCancelSwipe(final View v, final int position) {
        finalizeDismiss();
    }

    @Override
    protected void performDismiss(final View v, final int position) {
        super.performDismiss(v, position);
        // The view and position are queued so that finalizeDismiss() can process all of them in one pass.
        mDismissedViews.add(v);
        mDismissedPositions.add(position);

        mCallback.onDismiss(v, position);
    }

    /**
     * @return {@code true} if there are any pending undos.
     */
    public boolean hasPendingItems() {
        return !mUndoPositions.isEmpty();
    }

    /**
     * Calls {@link #performDismiss(View, int)} for every position that is awaiting undo.
     */
    public void dismissPending() {
        for (int undoPosition : mUndoPositions) {
            performDismiss(mUndoViews.get(undoPosition), undoPosition);
        }
    }

    private void showUndoView(final View view) {
        mCallback.getPrimaryView(view).setVisibility(View.GONE);

        final View undoView = mCallback.getUndoView(view);
        undoView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(undoView, "alpha", new float[]{0.0F, 1.0F}).start();
    }

    private void hideUndoView(final View view) {
        mCallback.getPrimaryView(view).setVisibility(View.VISIBLE);
        mCallback.getUndoView(view).setVisibility(View.GONE);
    }

    @Override
    protected void finalizeDismiss() {
        // Bookkeeping runs only when no dismiss and no swipe is active; otherwise the queues keep growing
        // until a later call. The order matters: Util.processDeletions must run while mDismissedPositions still holds the queued
        // positions, and only then are the queues cleared.
        if (getActiveDismissCount() == 0 && getActiveSwipeCount() == 0) {
            restoreViewPresentations(mDismissedViews);
            notifyCallback(mDismissedPositions);

            Collection<Integer> newUndoPositions = Util.processDeletions(mUndoPositions, mDismissedPositions);

            mUndoPositions.clear();
            mUndoPositions.addAll(newUndoPositions);

            mDismissedViews.clear();
            mDismissedPositions.clear();
        }
    }

    @Override
    protected void restoreViewPresentation(final View view) {
        super.restoreViewPresentation(view);

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void directDismiss(final int position) {
        // The position is queued first, so the flush attempt below includes it.
        mDismissedPositions.add(position);
        finalizeDismiss();
    }


}
