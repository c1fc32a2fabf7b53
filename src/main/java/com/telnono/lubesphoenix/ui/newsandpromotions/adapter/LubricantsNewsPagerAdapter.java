package com.telnono.lubesphoenix.ui.newsandpromotions.adapter;

import android.app.FragmentManager;

import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsPagerAdapter;

/**
 * Creates a Pager FragmentAdapter with the right list objects to use.
 */
public class LubricantsNewsPagerAdapter extends NewsPagerAdapter
{
    /**
     * Constructs a new News Pager adapter with the {@link FragmentManager} appropriately initialised.
     */
    public LubricantsNewsPagerAdapter(FragmentManager fm, NewsAndPromotionsFragment parentFragment)
    {
        super(fm, parentFragment);
        // Adds the news list page after the base constructor has run, so the fragments list is
        // already set up.
        fragments.add(new LubricantsNewsTypeAdapter());
    }
}
