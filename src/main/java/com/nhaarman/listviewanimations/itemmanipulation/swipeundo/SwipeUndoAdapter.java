package com.nhaarman.listviewanimations.itemmanipulation.swipeundo;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.b.e;
import com.nhaarman.listviewanimations.b_2;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

/**
 * An adapter decorator which is capable of attaching a {@link b} touch listener to the ListView.
 */
public abstract class SwipeUndoAdapter extends b_2 {

    private c b;
    private b a;

    protected SwipeUndoAdapter() {
        // The base adapter is constructed with null.
        super(null);
    }

    @Override
    public void a(final e listViewWrapper) {
        super.a(listViewWrapper);
        a = new b(listViewWrapper, b);
        // A DynamicListView does not get this listener set as its touch listener; only other list
        // views do.
        if (!(listViewWrapper.k() instanceof DynamicListView)) {
            listViewWrapper.k().setOnTouchListener(a);
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A null c() means a(...) has not been called yet, so rendering fails immediately instead
        // of running without a listener.
        if (c() == null) {
            throw new IllegalArgumentException("Call setAbsListView() on this SwipeUndoAdapter before setAdapter()!");
        }
        return super.getView(position, convertView, parent);
    }
}
