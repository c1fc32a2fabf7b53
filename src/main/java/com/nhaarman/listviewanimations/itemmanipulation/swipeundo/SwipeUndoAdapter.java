package com.nhaarman.listviewanimations.itemmanipulation.swipeundo;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoCallback;
import com.nhaarman.listviewanimations.util.ListViewWrapper;

/**
 * An adapter decorator which is capable of attaching a {@link SwipeUndoTouchListener} touch listener to the ListView.
 */
public abstract class SwipeUndoAdapter extends BaseAdapterDecorator {

    private UndoCallback mUndoCallback;
    private SwipeUndoTouchListener mSwipeUndoTouchListener;

    protected SwipeUndoAdapter() {
        // The base adapter is constructed with null.
        super(null);
    }

    @Override
    public void setListViewWrapper(final ListViewWrapper listViewWrapper) {
        super.setListViewWrapper(listViewWrapper);
        mSwipeUndoTouchListener = new SwipeUndoTouchListener(listViewWrapper, mUndoCallback);
        // A DynamicListView does not get this listener set as its touch listener; only other list
        // views do.
        if (!(listViewWrapper.getListView() instanceof DynamicListView)) {
            listViewWrapper.getListView().setOnTouchListener(mSwipeUndoTouchListener);
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A null getListViewWrapper() means setListViewWrapper(...) has not been called yet, so rendering fails immediately instead
        // of running without a listener.
        if (getListViewWrapper() == null) {
            throw new IllegalArgumentException("Call setAbsListView() on this SwipeUndoAdapter before setAdapter()!");
        }
        return super.getView(position, convertView, parent);
    }
}
