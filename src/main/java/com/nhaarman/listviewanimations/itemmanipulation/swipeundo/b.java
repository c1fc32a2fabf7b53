package com.nhaarman.listviewanimations.itemmanipulation.swipeundo;

import android.view.View;
import android.view.ViewGroup;

import com.a.a.j;
import com.nhaarman.listviewanimations.b.e;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Touch listener impl for the {@link SwipeUndoAdapter} that enables users to swipe items in a ListView.
 */
public class b extends com.nhaarman.listviewanimations.itemmanipulation.b.c {

    private final Collection<Integer> b;
    private final Map<Integer, View> c;
    private final List<Integer> d_5;
    private final Collection<View> e;
    private final c a;

    public b(final e listViewWrapper, final c callback) {
        super(listViewWrapper, callback);
        b = new LinkedList<>();
        c = new HashMap<>();
        d_5 = new LinkedList<>();
        e = new LinkedList<>();
        a = callback;
    }

    @Override
    protected boolean b(final View v, final int position) {
        return b.contains(position);
    }

    @Override
    protected void c(final View v, final int position) {
        // This is a toggle. On the first call the position becomes pending and the undo view is
        // shown. On a second call for the same position, the original view is restored and passed
        // to d(v, position).
        if (b.contains(position)) {
            b.remove(position);
            c.remove(position);

            d(v, position);
            d(v);
        } else {
            b.add(position);
            c.put(position, v);

            a.a(v, position);
            c(v);
            // Besides the super behaviour, this override collapses the row by setting its height
            // to 0.
            a(v);
        }
    }

    @Override
    protected void a(final View v, final int position) {
        a();
    }

    @Override
    protected void d(final View v, final int position) {
        super.d(v, position);
        // The view and position are queued so that a() can process all of them in one pass.
        e.add(v);
        d_5.add(position);

        a.b(v, position);
    }

    /**
     * @return {@code true} if there are any pending undos.
     */
    public boolean f() {
        return !b.isEmpty();
    }

    /**
     * Calls {@link #d(View, int)} for every position that is awaiting undo.
     */
    public void g() {
        for (int undoPosition : b) {
            d(c.get(undoPosition), undoPosition);
        }
    }

    private void c(final View view) {
        a.a(view).setVisibility(View.GONE);

        final View undoView = a.b(view);
        undoView.setVisibility(View.VISIBLE);
        j.a(undoView, "alpha", new float[]{0.0F, 1.0F}).a();
    }

    private void d(final View view) {
        a.a(view).setVisibility(View.VISIBLE);
        a.b(view).setVisibility(View.GONE);
    }

    @Override
    protected void a() {
        // Bookkeeping runs only when b() and e() both return 0; otherwise the queues keep growing
        // until a later call. The order matters: d.a must run while d_5 still holds the queued
        // positions, and only then are the queues cleared.
        if (b() == 0 && e() == 0) {
            a(e);
            a(d_5);

            Collection<Integer> newUndoPositions = d.a(b, d_5);

            b.clear();
            b.addAll(newUndoPositions);

            e.clear();
            d_5.clear();
        }
    }

    @Override
    protected void a(final View view) {
        super.a(view);

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void b(final int position) {
        // The position is queued first, so the flush attempt below includes it.
        d_5.add(position);
        a();
    }


}
