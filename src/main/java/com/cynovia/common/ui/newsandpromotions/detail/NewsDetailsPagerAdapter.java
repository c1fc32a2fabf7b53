package com.cynovia.common.ui.newsandpromotions.detail;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.ScreenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The view pager adapter for the individual news.
 */
public abstract class NewsDetailsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list of fragments.
     */
    protected List<NewsDetailFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance that getFragment gives callers.
        return getFragment(position);
    }

    /**
     * Primary constructor.
     *
     * @param fm    the fragment manager.
     * @param items the list of news articles.
     */
    public NewsDetailsPagerAdapter(FragmentManager fm, List<AbstractNews> items) {
        super(fm);
        // One fragment is created per item, in list order, so fragment index equals item index. An
        // empty list gives a count of 0.
        fragments = new ArrayList<>();
        for (AbstractNews item : items) {
            NewsDetailFragment fragment = createFragment(item);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public ScreenFragment getFragment(int pos) {
        // pos must be between 0 and getCount() - 1, or List.get throws IndexOutOfBoundsException.
        return fragments.get(pos);
    }

    /**
     * Create the news detail fragment.
     *
     * @param news The news article.
     * @return The fragment.
     */
    public abstract NewsDetailFragment createFragment(AbstractNews news);
}
