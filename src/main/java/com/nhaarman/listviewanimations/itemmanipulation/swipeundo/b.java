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
public class b extends SwipeDismissTouchListener {

    private final Collection<Integer> b;
    private final Map<Integer, View> c;
    private final List<Integer> d_5;
    private final Collection<View> e;
    private final UndoCallback a;

    public b(final ListViewWrapper listViewWrapper, final UndoCallback callback) {
        super(listViewWrapper, callback);
        b = new LinkedList<>();
        c = new HashMap<>();
        d_5 = new LinkedList<>();
        e = new LinkedList<>();
        a = callback;
    }

    @Override
    protected boolean willLeaveDataSetOnFling(final View v, final int position) {
        return b.contains(position);
    }

    @Override
    protected void afterViewFling(final View v, final int position) {
        // This is a toggle. On the first call the position becomes pending and the undo view is
        // shown. On a second call for the same position, the original view is restored and passed
        // to performDismiss(v, position).
        if (b.contains(position)) {
            b.remove(position);
            c.remove(position);

            performDismiss(v, position);
            d(v);
        } else {
            b.add(position);
            c.put(position, v);

            a.onUndoShown(v, position);
            c(v);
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
        e.add(v);
        d_5.add(position);

        a.onDismiss(v, position);
    }

    /**
     * @return {@code true} if there are any pending undos.
     */
    public boolean f() {
        return !b.isEmpty();
    }

    /**
     * Calls {@link #performDismiss(View, int)} for every position that is awaiting undo.
     */
    public void g() {
        for (int undoPosition : b) {
            performDismiss(c.get(undoPosition), undoPosition);
        }
    }

    private void c(final View view) {
        a.getPrimaryView(view).setVisibility(View.GONE);

        final View undoView = a.getUndoView(view);
        undoView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(undoView, "alpha", new float[]{0.0F, 1.0F}).start();
    }

    private void d(final View view) {
        a.getPrimaryView(view).setVisibility(View.VISIBLE);
        a.getUndoView(view).setVisibility(View.GONE);
    }

    @Override
    protected void finalizeDismiss() {
        // Bookkeeping runs only when no dismiss and no swipe is active; otherwise the queues keep growing
        // until a later call. The order matters: d.a must run while d_5 still holds the queued
        // positions, and only then are the queues cleared.
        if (getActiveDismissCount() == 0 && getActiveSwipeCount() == 0) {
            restoreViewPresentations(e);
            notifyCallback(d_5);

            Collection<Integer> newUndoPositions = d.a(b, d_5);

            b.clear();
            b.addAll(newUndoPositions);

            e.clear();
            d_5.clear();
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
        d_5.add(position);
        finalizeDismiss();
    }


}
