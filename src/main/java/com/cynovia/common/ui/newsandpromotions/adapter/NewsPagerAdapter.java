/*
 * Pager adapter whose pages are the NewsListFragment instances a subclass adds to fragments. The
 * page count equals the list size, and getItem returns the stored fragment. setNewsList hands the
 * same news list to every page, where each one filters it, and then notifies the pager.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * List order defines pager positions; NewsAndPromotionsFragment expects news at index 0 and
     * products at index 1.
     */
    protected List<NewsListFragment> fragments = new ArrayList<>();

    /**
     * Get the {@link Fragment} for the given position.
     *
     * @param position the position
     * @return the fragment
     */
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public NewsPagerAdapter(FragmentManager fm, NewsAndPromotionsFragment parentFragment) {
        super(fm);
    }

    /**
     * Get how many tabs we have for swipe
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    public NewsListFragment getFragment(int pos) {
        return fragments.get(pos);
    }

    public void setNewsList(List<AbstractNews> newsList) {
        for (int i = 0; i < getCount(); i++) {
            // Each page copies the list in updateNews, so later changes to newsList don't reach
            // the pages.
            getFragment(i).updateNews(newsList);
        }
        notifyDataSetChanged();
    }
}
