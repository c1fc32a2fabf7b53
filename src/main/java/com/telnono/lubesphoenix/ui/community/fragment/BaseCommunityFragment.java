/*
 * Abstract ScreenFragment base for community pages; every concrete subclass must expose a
 * ListView.
 */
package com.telnono.lubesphoenix.ui.community.fragment;

import android.widget.ListView;

import com.cynovia.common.ui.ScreenFragment;

/**
 * BaseCommunityFragment
 */
public abstract class BaseCommunityFragment extends ScreenFragment {

    public abstract ListView getListView();
}
